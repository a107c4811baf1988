/*
 * Binds six views from the activity's layout, looked up by id, into its date, area, program, swipe
 * and begin-check fields, and clears them again on unbind.
 */
package com.meltanix.xunjian.ui.activity.worktable_run;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

/**
 * Fills the fields of an EquipChooseActivity, which must therefore keep them non-private so they
 * can be assigned from this class.
 */
public class EquipChooseActivity$$ViewBinder<T extends EquipChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // For each view, findRequiredView fails with the quoted field name if the id is absent,
        // and castView then assigns the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
        target.tvChooseDate = finder.castView(view, R.id.tv_choose_date, "field 'tvChooseDate'");
        view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate'");
        target.llChooseDate = finder.castView(view, R.id.ll_choose_date, "field 'llChooseDate'");
        view = finder.findRequiredView(source, R.id.rv_area, "field 'rvArea'");
        target.rvArea = finder.castView(view, R.id.rv_area, "field 'rvArea'");
        view = finder.findRequiredView(source, R.id.rv_area_item, "field 'rvAreaItem'");
        target.rvAreaItem = finder.castView(view, R.id.rv_area_item, "field 'rvAreaItem'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.tv_begin_check, "field 'tvBeginCheck'");
        target.tvBeginCheck = finder.castView(view, R.id.tv_begin_check, "field 'tvBeginCheck'");
    }

    @Override
    public void unbind(T target) {
        // Drops each view reference so the activity no longer holds the views after unbinding.
        target.tvChooseDate = null;
        target.llChooseDate = null;
        target.rvArea = null;
        target.rvAreaItem = null;
        target.mSwipeLayout = null;
        target.tvBeginCheck = null;
    }
}
