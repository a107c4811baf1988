/*
 * Looks up each of the five views that RunRecordFragment uses by resource id in the given source,
 * casts it to its field's type and stores it in the fragment's field. unbind sets the same five
 * fields back to null so the fragment no longer holds its views. The fragment's setup code reads
 * these fields, so bind has to run before it and unbind only after the views are no longer used.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

public class RunRecordFragment$$ViewBinder<T extends RunRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here, and the quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rvRunRecord'");
    target.rvRunRecord = finder.castView(view, R.id.swipe_target, "field 'rvRunRecord'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_begin, "field 'tvBegin'");
    target.tvBegin = finder.castView(view, R.id.tv_begin, "field 'tvBegin'");
    view = finder.findRequiredView(source, R.id.iv_begin_check, "field 'iv_begin_check'");
    target.iv_begin_check = finder.castView(view, R.id.iv_begin_check, "field 'iv_begin_check'");
    view = finder.findRequiredView(source, R.id.ll_begin_check, "field 'llBeginCheck'");
    target.llBeginCheck = finder.castView(view, R.id.ll_begin_check, "field 'llBeginCheck'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above releases the view hierarchy; any later use of these fields
    // would hit null.
    target.rvRunRecord = null;
    target.swipeLayout = null;
    target.tvBegin = null;
    target.iv_begin_check = null;
    target.llBeginCheck = null;
  }
}
