/*
 * Wires CheckFragment's four view fields from the inflated view by id and sets them back to null
 * on unbind. Lookups are required, so bind fails if any id is absent from the layout and names the
 * field in the message. castView then gives each found view the field's declared type.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

public class CheckFragment$$ViewBinder<T extends CheckFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRvCheck'");
    target.mRvCheck = finder.castView(view, R.id.swipe_target, "field 'mRvCheck'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.iv_begin_check, "field 'iv_begin_check'");
    target.iv_begin_check = finder.castView(view, R.id.iv_begin_check, "field 'iv_begin_check'");
    view = finder.findRequiredView(source, R.id.ll_begin_check, "field 'begin_check'");
    target.begin_check = finder.castView(view, R.id.ll_begin_check, "field 'begin_check'");
  }

  /**
   * Clearing all four fields releases the views; the fragment must not touch them until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.mRvCheck = null;
    target.mSwipeToLoadLayout = null;
    target.iv_begin_check = null;
    target.begin_check = null;
  }
}
