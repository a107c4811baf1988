/*
 * Binds the error list fragment's record list and its swipe layout from the inflated layout into
 * the fragment's two fields. unbind sets both fields to null.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

/**
 * {@link ErrorListFragment} injector for ButterKnife
 */
public class ErrorListFragment$$ViewBinder<T extends ErrorListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list uses the swipe_target id, so it is the content inside swipe_layout that refresh and
    // load-more act on.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRvErrorView'");
    target.mRvErrorView = finder.castView(view, R.id.swipe_target, "field 'mRvErrorView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvErrorView = null;
    target.mSwipeToLoadLayout = null;
  }
}
