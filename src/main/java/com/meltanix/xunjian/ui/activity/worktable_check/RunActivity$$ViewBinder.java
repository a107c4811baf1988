/*
 * Connects each annotated view field of a RunActivity to its widget and later lets go of them,
 * through ButterKnife's ViewBinder interface. bind looks up every id through the Finder, which
 * searches the given source, and casts each found view to its field's type. unbind clears the same
 * eleven fields to null, so the activity no longer refers to its widgets. The two methods must
 * cover the same set of fields, or a field stays bound or is never set.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class RunActivity$$ViewBinder<T extends RunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from source, and
    // the quoted field name only appears in that error message. castView then gives the found view
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle1 = finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'mTvTitle3'");
    target.mTvTitle3 = finder.castView(view, R.id.tv_title3, "field 'mTvTitle3'");
    view = finder.findRequiredView(source, R.id.iv_run_circle, "field 'mIvRunCircle'");
    target.mIvRunCircle = finder.castView(view, R.id.iv_run_circle, "field 'mIvRunCircle'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    // The field mRvRunCheck is bound to the rv_before_electrify id, so this layout reuses that id
    // for the list that RunActivity fills with check items.
    view = finder.findRequiredView(source, R.id.rv_before_electrify, "field 'mRvRunCheck'");
    target.mRvRunCheck = finder.castView(view, R.id.rv_before_electrify, "field 'mRvRunCheck'");
    view = finder.findRequiredView(source, R.id.et_state_evaluate, "field 'mEtStateEvaluate'");
    target.mEtStateEvaluate = finder.castView(view, R.id.et_state_evaluate, "field 'mEtStateEvaluate'");
    view = finder.findRequiredView(source, R.id.et_check_summary, "field 'mEtCheckSummary'");
    target.mEtCheckSummary = finder.castView(view, R.id.et_check_summary, "field 'mEtCheckSummary'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_save, "field 'mTvEvaluateSave'");
    target.mTvEvaluateSave = finder.castView(view, R.id.tv_evaluate_save, "field 'mTvEvaluateSave'");
    view = finder.findRequiredView(source, R.id.tv_summary_save, "field 'mTvSummarySave'");
    target.mTvSummarySave = finder.castView(view, R.id.tv_summary_save, "field 'mTvSummarySave'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference that bind set, in the same order, so after unbind the activity no
    // longer holds its widgets.
    target.toolBar = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.mIvRunCircle = null;
    target.mTvHint = null;
    target.mRvRunCheck = null;
    target.mEtStateEvaluate = null;
    target.mEtCheckSummary = null;
    target.mTvEvaluateSave = null;
    target.mTvSummarySave = null;
  }
}
