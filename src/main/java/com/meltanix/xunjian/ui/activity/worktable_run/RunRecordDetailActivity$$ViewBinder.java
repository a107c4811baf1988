/*
 * Copies the activity's layout views into its fields and clears them again. bind looks up each id
 * in source through the Finder, casts the view to the field's declared type and assigns it. unbind
 * sets the same twenty-one fields back to null so the activity stops holding the views. The two
 * lists must name the same fields, or a field keeps its view after unbind.
 */
package com.meltanix.xunjian.ui.activity.worktable_run;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

/**
 * T is bounded by RunRecordDetailActivity, so the assignments below can reach its package-private
 * view fields directly; that is why this class sits in the same package as the activity.
 */
public class RunRecordDetailActivity$$ViewBinder<T extends RunRecordDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view tree is searched, here the activity. Every lookup is
     * required, so the first id that is not found stops binding with an error that quotes the
     * field description, and the fields after it stay unassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_detail_data, "field 'tvDetailData'");
        // castView converts the view to the field type inferred from the assignment. A view of the
        // wrong class fails with an error that carries the same field description, instead of a
        // bare ClassCastException.
        target.tvDetailData = finder.castView(view, R.id.tv_detail_data, "field 'tvDetailData'");
        view = finder.findRequiredView(source, R.id.tv_detail_leave, "field 'tvDetailLeave'");
        target.tvDetailLeave = finder.castView(view, R.id.tv_detail_leave, "field 'tvDetailLeave'");
        view = finder.findRequiredView(source, R.id.tv_detail_start, "field 'tvDetailStart'");
        target.tvDetailStart = finder.castView(view, R.id.tv_detail_start, "field 'tvDetailStart'");
        view = finder.findRequiredView(source, R.id.tv_detail_stop, "field 'tvDetailStop'");
        target.tvDetailStop = finder.castView(view, R.id.tv_detail_stop, "field 'tvDetailStop'");
        view = finder.findRequiredView(source, R.id.tv_detail_totaltime, "field 'tvDetailTotalTime'");
        target.tvDetailTotalTime = finder.castView(view, R.id.tv_detail_totaltime, "field 'tvDetailTotalTime'");
        view = finder.findRequiredView(source, R.id.tv_detail_totalnumber, "field 'tvDetailTotalnumber'");
        target.tvDetailTotalnumber = finder.castView(view, R.id.tv_detail_totalnumber, "field 'tvDetailTotalnumber'");
        view = finder.findRequiredView(source, R.id.tv_detail_totalman, "field 'tvDetailTotalman'");
        target.tvDetailTotalman = finder.castView(view, R.id.tv_detail_totalman, "field 'tvDetailTotalman'");
        view = finder.findRequiredView(source, R.id.rv_test_run, "field 'rvTestRun'");
        target.rvTestRun = finder.castView(view, R.id.rv_test_run, "field 'rvTestRun'");
        view = finder.findRequiredView(source, R.id.tv_test_add, "field 'tvTestAdd'");
        target.tvTestAdd = finder.castView(view, R.id.tv_test_add, "field 'tvTestAdd'");
        view = finder.findRequiredView(source, R.id.tv_add_range, "field 'tvAddRange'");
        target.tvAddRange = finder.castView(view, R.id.tv_add_range, "field 'tvAddRange'");
        view = finder.findRequiredView(source, R.id.rv_run, "field 'rvRun'");
        target.rvRun = finder.castView(view, R.id.rv_run, "field 'rvRun'");
        view = finder.findRequiredView(source, R.id.tv_add_run, "field 'tvAddRun'");
        target.tvAddRun = finder.castView(view, R.id.tv_add_run, "field 'tvAddRun'");
        view = finder.findRequiredView(source, R.id.tv_record_man, "field 'tvRecordMan'");
        target.tvRecordMan = finder.castView(view, R.id.tv_record_man, "field 'tvRecordMan'");
        // The EditText fields etHurt, etLost, etAdvice and etSummary are looked up under the tv_
        // ids. castView checks only the view's class and ignores the id's prefix.
        view = finder.findRequiredView(source, R.id.tv_hurt, "field 'etHurt'");
        target.etHurt = finder.castView(view, R.id.tv_hurt, "field 'etHurt'");
        view = finder.findRequiredView(source, R.id.tv_lost, "field 'etLost'");
        target.etLost = finder.castView(view, R.id.tv_lost, "field 'etLost'");
        view = finder.findRequiredView(source, R.id.tv_advice, "field 'etAdvice'");
        target.etAdvice = finder.castView(view, R.id.tv_advice, "field 'etAdvice'");
        view = finder.findRequiredView(source, R.id.tv_summary, "field 'etSummary'");
        target.etSummary = finder.castView(view, R.id.tv_summary, "field 'etSummary'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        // bottomLine is declared as a plain View, so the view that was found is assigned as it is,
        // without castView.
        view = finder.findRequiredView(source, R.id.view_main_line, "field 'bottomLine'");
        target.bottomLine = view;
    }

    /**
     * Clears exactly the fields that bind filled. The view fields must not be used after this
     * until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tvDetailData = null;
        target.tvDetailLeave = null;
        target.tvDetailStart = null;
        target.tvDetailStop = null;
        target.tvDetailTotalTime = null;
        target.tvDetailTotalnumber = null;
        target.tvDetailTotalman = null;
        target.rvTestRun = null;
        target.tvTestAdd = null;
        target.tvAddRange = null;
        target.rvRun = null;
        target.tvAddRun = null;
        target.tvRecordMan = null;
        target.etHurt = null;
        target.etLost = null;
        target.etAdvice = null;
        target.etSummary = null;
        target.tvSave = null;
        target.tvSubmit = null;
        target.llBottom = null;
        target.bottomLine = null;
    }
}
