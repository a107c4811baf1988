/*
 * Binds SendFragment's list and swipe layout from the inflated view by id, and clears both on
 * unbind. Each lookup is required, so a layout missing either id fails at bind time, naming the
 * quoted field in the error.
 */
package com.meltanix.xunjian.ui.fragment.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

public class SendFragment$$ViewBinder<T extends SendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rvMsg'");
    target.rvMsg = finder.castView(view, R.id.swipe_target, "field 'rvMsg'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvMsg = null;
    target.mSwipeToLoadLayout = null;
  }
}
