/*
 * Generated ButterKnife binder that fills the row-view fields of ChooseManAdapter.ViewHolder from
 * an inflated row and clears them again. bind looks up each required view by id and casts it to
 * its field type, and unbind sets all seven fields back to null.
 */
package com.meltanix.xunjian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class ChooseManAdapter$ViewHolder$$ViewBinder<T extends ChooseManAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is immediately cast and
    // stored before the next lookup overwrites it.
    View view;
    // The quoted field description is the text used in the error raised when a required id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_item_choose, "field 'llItemChoose'");
    target.llItemChoose = (LinearLayout) finder.castView(view, R.id.ll_item_choose, "field 'llItemChoose'");
    view = finder.findRequiredView(source, R.id.iv_com_dep_state, "field 'ivChooseState'");
    target.ivChooseState = (ImageView) finder.castView(view, R.id.iv_com_dep_state, "field 'ivChooseState'");
    view = finder.findRequiredView(source, R.id.iv_start_icon, "field 'ivChooseIcon'");
    target.ivChooseIcon = (ImageView) finder.castView(view, R.id.iv_start_icon, "field 'ivChooseIcon'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvChooseName'");
    target.tvChooseName = (TextView) finder.castView(view, R.id.tv_start_name, "field 'tvChooseName'");
    view = finder.findRequiredView(source, R.id.tv_start_position, "field 'tvChoosePos'");
    target.tvChoosePos = (TextView) finder.castView(view, R.id.tv_start_position, "field 'tvChoosePos'");
    view = finder.findRequiredView(source, R.id.tv_start_telephone, "field 'tvChooseTel'");
    target.tvChooseTel = (TextView) finder.castView(view, R.id.tv_start_telephone, "field 'tvChooseTel'");
    view = finder.findRequiredView(source, R.id.line_item_man, "field 'itemLine'");
    // itemLine is declared as a plain View, so the found view is stored without a castView call.
    target.itemLine = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row views, so they are no longer
    // held through the holder.
    target.llItemChoose = null;
    target.ivChooseState = null;
    target.ivChooseIcon = null;
    target.tvChooseName = null;
    target.tvChoosePos = null;
    target.tvChooseTel = null;
    target.itemLine = null;
  }
}
