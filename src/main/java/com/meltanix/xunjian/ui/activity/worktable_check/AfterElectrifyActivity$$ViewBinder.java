/*
 * Binds the seven views of the shared activity_before_electrify layout into
 * AfterElectrifyActivity's package-private fields, and clears them again on unbind. For each
 * field, bind looks up the id in source through the ButterKnife finder and then casts the view to
 * the field's declared type. unbind nulls the same seven fields, so the activity keeps no view
 * references after it runs.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class AfterElectrifyActivity$$ViewBinder<T extends com.meltanix.xunjian.ui.activity.worktable_check.AfterElectrifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with the quoted field description.
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle1 = finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'mTvTitle3'");
    target.mTvTitle3 = finder.castView(view, R.id.tv_title3, "field 'mTvTitle3'");
    view = finder.findRequiredView(source, R.id.iv_electrify_circle, "field 'mIvElectrifyCircle'");
    target.mIvElectrifyCircle = finder.castView(view, R.id.iv_electrify_circle, "field 'mIvElectrifyCircle'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    // The id is rv_before_electrify because this activity inflates the same layout as the before
    // step; only the field name differs.
    view = finder.findRequiredView(source, R.id.rv_before_electrify, "field 'mRvAfterElectrify'");
    target.mRvAfterElectrify = finder.castView(view, R.id.rv_before_electrify, "field 'mRvAfterElectrify'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  @Override
  public void unbind(T target) {
    // These nulls mirror the assignments in bind one for one, so any view added to bind needs a
    // matching line here.
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.mIvElectrifyCircle = null;
    target.mTvHint = null;
    target.mRvAfterElectrify = null;
    target.toolBar = null;
  }
}
