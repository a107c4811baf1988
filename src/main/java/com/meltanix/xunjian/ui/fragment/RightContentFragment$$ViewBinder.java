/*
 * Binds the six widgets of the right drawer layout into RightContentFragment's fields and clears
 * them again. bind looks each id up with findRequiredView, which fails with the quoted field
 * description when the id is missing, and then casts the view to the field's type. unbind nulls
 * every field so the fragment stops holding views once its layout is gone.
 */
package com.meltanix.xunjian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class RightContentFragment$$ViewBinder<T extends RightContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.tv_department, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTelephone'");
    target.mTvTelephone = finder.castView(view, R.id.tv_telephone, "field 'mTvTelephone'");
    // The logout text view goes into the field named mIvLoginOut, and the quoted description names
    // that field so an error points to it.
    view = finder.findRequiredView(source, R.id.tv_login_out, "field 'mIvLoginOut'");
    target.mIvLoginOut = finder.castView(view, R.id.tv_login_out, "field 'mIvLoginOut'");
  }

  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvPosition = null;
    target.mTvTelephone = null;
    target.mIvLoginOut = null;
  }
}
