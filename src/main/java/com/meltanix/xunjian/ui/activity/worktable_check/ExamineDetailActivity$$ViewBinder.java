/*
 * Connects the views in the detail screen's layout to the matching fields of an
 * ExamineDetailActivity and later clears them. bind walks through thirteen resource ids in a fixed
 * order, asks the finder for each view in the source and stores it on the target. unbind sets the
 * same thirteen fields back to null. The two methods have to stay paired: a field set in bind but
 * left out of unbind would keep its view reachable from the activity.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

/**
 * Generic over T so one binder also serves subclasses of the activity. It writes the target's
 * package-visible fields directly, so it has to sit in the activity's package.
 */
public class ExamineDetailActivity$$ViewBinder<T extends ExamineDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is not in the source, and the quoted field description
     * goes into the error message. castView then converts the found View to the field's declared
     * type, such as NestedScrollView for scroll_detail.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll_detail, "field 'mScrollDetail'");
        target.mScrollDetail = finder.castView(view, R.id.scroll_detail, "field 'mScrollDetail'");
        view = finder.findRequiredView(source, R.id.tv_record_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_record_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_record_equipment_name, "field 'tvEquipmentName'");
        target.tvEquipmentName = finder.castView(view, R.id.tv_record_equipment_name, "field 'tvEquipmentName'");
        view = finder.findRequiredView(source, R.id.tv_record_area_position, "field 'tvAreaPosition'");
        target.tvAreaPosition = finder.castView(view, R.id.tv_record_area_position, "field 'tvAreaPosition'");
        view = finder.findRequiredView(source, R.id.tv_record_finish_time, "field 'tvFinishTime'");
        target.tvFinishTime = finder.castView(view, R.id.tv_record_finish_time, "field 'tvFinishTime'");
        view = finder.findRequiredView(source, R.id.ll_examine_detail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.ll_examine_detail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.tv_msg_reject, "field 'tvReject'");
        target.tvReject = finder.castView(view, R.id.tv_msg_reject, "field 'tvReject'");
        view = finder.findRequiredView(source, R.id.tv_msg_examine, "field 'tvExamine'");
        target.tvExamine = finder.castView(view, R.id.tv_msg_examine, "field 'tvExamine'");
        view = finder.findRequiredView(source, R.id.rl_msg_examine, "field 'mRlMsgExamine'");
        target.mRlMsgExamine = finder.castView(view, R.id.rl_msg_examine, "field 'mRlMsgExamine'");
        view = finder.findRequiredView(source, R.id.tv_am_examine, "field 'tvAmExamine'");
        target.tvAmExamine = finder.castView(view, R.id.tv_am_examine, "field 'tvAmExamine'");
        view = finder.findRequiredView(source, R.id.view_am_line, "field 'viewAmLine'");
        // Both line views are declared as plain View, so they are stored without a cast.
        target.viewAmLine = view;
        view = finder.findRequiredView(source, R.id.tv_pm_examine, "field 'tvPmExamine'");
        target.tvPmExamine = finder.castView(view, R.id.tv_pm_examine, "field 'tvPmExamine'");
        view = finder.findRequiredView(source, R.id.view_pm_line, "field 'viewPmLine'");
        target.viewPmLine = view;
    }

    /**
     * Runs when the binding is released. After it every bound field reads null, and any use of one
     * throws NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mScrollDetail = null;
        target.mTvType = null;
        target.tvEquipmentName = null;
        target.tvAreaPosition = null;
        target.tvFinishTime = null;
        target.llDetail = null;
        target.tvReject = null;
        target.tvExamine = null;
        target.mRlMsgExamine = null;
        target.tvAmExamine = null;
        target.viewAmLine = null;
        target.tvPmExamine = null;
        target.viewPmLine = null;
    }
}
