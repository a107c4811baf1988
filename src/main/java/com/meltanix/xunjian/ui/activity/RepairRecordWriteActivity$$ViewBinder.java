/*
 * Connects the views of RepairRecordWriteActivity's layout to its fields and disconnects them
 * again. ButterKnife calls bind with a finder and the source to search, and later calls unbind
 * with the same activity. bind works through the fields one at a time, so if a lookup fails, the
 * fields after it are left unassigned.
 */
package com.meltanix.xunjian.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

/**
 * Assigns each bound view straight to its activity field. These fields must stay non-private and
 * in this package.
 */
public class RepairRecordWriteActivity$$ViewBinder<T extends RepairRecordWriteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source must contain every id listed below; each found view is stored in the field named in
   * its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view only until it is cast and stored in its field.
    View view;
    // findRequiredView fails with an error naming the field when the activity's layout lacks the
    // id. Every id listed here must exist in that layout, and castView needs the view to match the
    // field's type.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.tv_form, "field 'mTvForm'");
    target.mTvForm = finder.castView(view, R.id.tv_form, "field 'mTvForm'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime'");
    target.mTvStopTime = finder.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    // The id tv_repair_person feeds the field tvPersonRepair; ids and field names do not always
    // match, so each pair must be kept exactly as written here.
    view = finder.findRequiredView(source, R.id.tv_repair_person, "field 'tvPersonRepair'");
    target.tvPersonRepair = finder.castView(view, R.id.tv_repair_person, "field 'tvPersonRepair'");
    // tv_person_operator goes to tvPersonOperator, which the activity fills with operator names.
    view = finder.findRequiredView(source, R.id.tv_person_operator, "field 'tvPersonOperator'");
    target.tvPersonOperator = finder.castView(view, R.id.tv_person_operator, "field 'tvPersonOperator'");
    view = finder.findRequiredView(source, R.id.tv_faultRsn, "field 'mTvFaultRsn'");
    target.mTvFaultRsn = finder.castView(view, R.id.tv_faultRsn, "field 'mTvFaultRsn'");
    view = finder.findRequiredView(source, R.id.tv_faultSolve, "field 'mTvFaultSolve'");
    target.mTvFaultSolve = finder.castView(view, R.id.tv_faultSolve, "field 'mTvFaultSolve'");
    view = finder.findRequiredView(source, R.id.tv_maintain_stop_date, "field 'mTvMaintainStopDate'");
    target.mTvMaintainStopDate = finder.castView(view, R.id.tv_maintain_stop_date, "field 'mTvMaintainStopDate'");
    view = finder.findRequiredView(source, R.id.tv_time_total_repair, "field 'tvTimeTotalRepair'");
    target.tvTimeTotalRepair = finder.castView(view, R.id.tv_time_total_repair, "field 'tvTimeTotalRepair'");
    view = finder.findRequiredView(source, R.id.tv_time_total_stop, "field 'tvTimeTotalStop'");
    target.tvTimeTotalStop = finder.castView(view, R.id.tv_time_total_stop, "field 'tvTimeTotalStop'");
    view = finder.findRequiredView(source, R.id.tv_person_other, "field 'tvPersonOther'");
    target.tvPersonOther = finder.castView(view, R.id.tv_person_other, "field 'tvPersonOther'");
    view = finder.findRequiredView(source, R.id.tv_up_photo, "field 'mTvUpPhoto'");
    target.mTvUpPhoto = finder.castView(view, R.id.tv_up_photo, "field 'mTvUpPhoto'");
    // rl_msg_examine is the only RelativeLayout here; every other view except rv_photo is cast to
    // TextView.
    view = finder.findRequiredView(source, R.id.rl_msg_examine, "field 'mRlMsgExamine'");
    target.mRlMsgExamine = finder.castView(view, R.id.rl_msg_examine, "field 'mRlMsgExamine'");
    view = finder.findRequiredView(source, R.id.tv_examine, "field 'mTvExamine'");
    target.mTvExamine = finder.castView(view, R.id.tv_examine, "field 'mTvExamine'");
    // rv_photo goes to a RecyclerView field, which the activity's initPhoto configures.
    view = finder.findRequiredView(source, R.id.rv_photo, "field 'mRvPhoto'");
    target.mRvPhoto = finder.castView(view, R.id.rv_photo, "field 'mRvPhoto'");
  }

  /**
   * Clears every view reference so the activity no longer holds the views after unbinding. Any
   * later access to these fields sees null.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order they were bound, one null per bound view.
    target.mTvBack = null;
    target.mTvForm = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvStopTime = null;
    target.mTvStartTime = null;
    target.tvPersonRepair = null;
    target.tvPersonOperator = null;
    target.mTvFaultRsn = null;
    target.mTvFaultSolve = null;
    target.mTvMaintainStopDate = null;
    target.tvTimeTotalRepair = null;
    target.tvTimeTotalStop = null;
    target.tvPersonOther = null;
    target.mTvUpPhoto = null;
    target.mRlMsgExamine = null;
    target.mTvExamine = null;
    target.mRvPhoto = null;
  }
}
