/*
 * Binds the sliding tab strip and the ViewPager of the worktable layout into WorktableFragment's
 * fields, failing with the quoted field name when an id is missing, and nulls both fields in
 * unbind.
 */
package com.meltanix.xunjian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class WorktableFragment$$ViewBinder<T extends WorktableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slid_tablayout, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.slid_tablayout, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_check, "field 'vpCheck'");
    target.vpCheck = finder.castView(view, R.id.vp_check, "field 'vpCheck'");
  }

  @Override public void unbind(T target) {
    target.mSlidingTabLayout = null;
    target.vpCheck = null;
  }
}
