/*
 * Binds six views of activity_before_electrify into BeforeElectrifyActivity's fields through the
 * ButterKnife finder, and clears them in unbind. Each id is looked up as required and cast to the
 * field's type, so a missing id or a wrong view type stops binding with the quoted field
 * description.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class BeforeElectrifyActivity$$ViewBinder<T extends com.meltanix.xunjian.ui.activity.worktable_check.BeforeElectrifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle1 = finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'mTvTitle3'");
    target.mTvTitle3 = finder.castView(view, R.id.tv_title3, "field 'mTvTitle3'");
    // This step binds iv_off_circle where the after step binds iv_electrify_circle, and it binds
    // no toolbar.
    view = finder.findRequiredView(source, R.id.iv_off_circle, "field 'mIvOffCircle'");
    target.mIvOffCircle = finder.castView(view, R.id.iv_off_circle, "field 'mIvOffCircle'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.rv_before_electrify, "field 'mRvBeforeElectrify'");
    target.mRvBeforeElectrify = finder.castView(view, R.id.rv_before_electrify, "field 'mRvBeforeElectrify'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields bind set; keep both lists in step when adding a view.
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.mIvOffCircle = null;
    target.mTvHint = null;
    target.mRvBeforeElectrify = null;
  }
}
