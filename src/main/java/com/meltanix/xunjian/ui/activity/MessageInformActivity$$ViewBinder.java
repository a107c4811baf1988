/*
 * Looks up the announcement list and its swipe-to-load container by layout id in the given source,
 * stores them in the fields of MessageInformActivity, and sets both fields back to null on unbind.
 */
package com.meltanix.xunjian.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

public class MessageInformActivity$$ViewBinder<T extends MessageInformActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted field description in its error if the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRvMessageInform'");
    target.mRvMessageInform = finder.castView(view, R.id.swipe_target, "field 'mRvMessageInform'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.mRvMessageInform = null;
    target.mSwipeToLoadLayout = null;
  }
}
