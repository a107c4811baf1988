/*
 * Binds each annotated view field of RecordDetailActivity to the view with the matching layout id,
 * and clears those fields again on unbind. bind looks up each id in the source through the
 * Finder's findRequiredView, which fails with the quoted field description when the view is
 * absent, and then casts the view to the field's declared type. unbind sets the same fourteen
 * fields back to null so the activity stops holding its views. The two methods list the same
 * fields, so a view field added to the activity needs an entry in both.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern: a required lookup by id, then a cast to the field
   * type. A layout that lacks any of these ids fails here, before any view is assigned to the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_record_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_record_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_record_equipment_name, "field 'mTvEquipmentName'");
    target.mTvEquipmentName = finder.castView(view, R.id.tv_record_equipment_name, "field 'mTvEquipmentName'");
    view = finder.findRequiredView(source, R.id.tv_record_area_position, "field 'mTvAreaPosition'");
    target.mTvAreaPosition = finder.castView(view, R.id.tv_record_area_position, "field 'mTvAreaPosition'");
    view = finder.findRequiredView(source, R.id.tv_record_finish_time, "field 'mTvFinishTime'");
    target.mTvFinishTime = finder.castView(view, R.id.tv_record_finish_time, "field 'mTvFinishTime'");
    view = finder.findRequiredView(source, R.id.ll_evaandsum, "field 'mLlEvaAndSum'");
    target.mLlEvaAndSum = finder.castView(view, R.id.ll_evaandsum, "field 'mLlEvaAndSum'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'");
    target.mTvEvaluateContent = finder.castView(view, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_man, "field 'mTvEvaluateMan'");
    target.mTvEvaluateMan = finder.castView(view, R.id.tv_evaluate_man, "field 'mTvEvaluateMan'");
    view = finder.findRequiredView(source, R.id.tv_summary_content, "field 'mTvSummaryContent'");
    target.mTvSummaryContent = finder.castView(view, R.id.tv_summary_content, "field 'mTvSummaryContent'");
    view = finder.findRequiredView(source, R.id.tv_summary_man, "field 'mTvSummaryMan'");
    target.mTvSummaryMan = finder.castView(view, R.id.tv_summary_man, "field 'mTvSummaryMan'");
    view = finder.findRequiredView(source, R.id.rv_record_detail, "field 'mRvDetail'");
    target.mRvDetail = finder.castView(view, R.id.rv_record_detail, "field 'mRvDetail'");
    view = finder.findRequiredView(source, R.id.tv_msg_reject, "field 'tvReject'");
    target.tvReject = finder.castView(view, R.id.tv_msg_reject, "field 'tvReject'");
    view = finder.findRequiredView(source, R.id.tv_msg_examine, "field 'tvExamine'");
    target.tvExamine = finder.castView(view, R.id.tv_msg_examine, "field 'tvExamine'");
    view = finder.findRequiredView(source, R.id.scroll_detail, "field 'mScrollDetail'");
    target.mScrollDetail = finder.castView(view, R.id.scroll_detail, "field 'mScrollDetail'");
    // mRlMsgExamine is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.rl_msg_examine, "field 'mRlMsgExamine'");
    target.mRlMsgExamine = view;
  }

  /**
   * Nulls every field that bind assigned. Code that touches these views after unbind would see
   * null.
   */
  @Override public void unbind(T target) {
    target.mTvType = null;
    target.mTvEquipmentName = null;
    target.mTvAreaPosition = null;
    target.mTvFinishTime = null;
    target.mLlEvaAndSum = null;
    target.mTvEvaluateContent = null;
    target.mTvEvaluateMan = null;
    target.mTvSummaryContent = null;
    target.mTvSummaryMan = null;
    target.mRvDetail = null;
    target.tvReject = null;
    target.tvExamine = null;
    target.mScrollDetail = null;
    target.mRlMsgExamine = null;
  }
}
