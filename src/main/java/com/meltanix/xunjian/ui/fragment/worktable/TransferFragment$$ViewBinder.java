/*
 * Finds the list and the swipe layout by id in the given source and assigns them, cast, to
 * TransferFragment's fields. unbind nulls both fields, so it belongs after the views are no longer
 * used.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

public class TransferFragment$$ViewBinder<T extends TransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails this required lookup, and the quoted text names the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRvTransferView'");
    target.mRvTransferView = finder.castView(view, R.id.swipe_target, "field 'mRvTransferView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvTransferView = null;
    target.mSwipeToLoadLayout = null;
  }
}
