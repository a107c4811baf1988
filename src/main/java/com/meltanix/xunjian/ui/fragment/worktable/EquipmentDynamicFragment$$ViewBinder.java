/*
 * Binds the equipment dynamic fragment's three views from the inflated layout into its fields: the
 * area list, the program list and the swipe layout around it. bind must run after the layout
 * exists. unbind sets the same three fields to null, so the fragment holds no view references
 * after its view is gone.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

/**
 * {@link EquipmentDynamicFragment} injector for ButterKnife
 */
public class EquipmentDynamicFragment$$ViewBinder<T extends EquipmentDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_area, "field 'rvArea'");
    target.rvArea = finder.castView(view, R.id.rv_area, "field 'rvArea'");
    // The program list takes the swipe_target id, so it is the scrolling content that the swipe
    // layout refreshes.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rvAreaItem'");
    target.rvAreaItem = finder.castView(view, R.id.swipe_target, "field 'rvAreaItem'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvArea = null;
    target.rvAreaItem = null;
    target.mSwipeToLoadLayout = null;
  }
}
