/*
 * Connects the seven view fields of a SearchAdapter row holder to views in the row, and clears
 * them again on unbind.
 */
package com.meltanix.xunjian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up by id and must exist; ButterKnife's required lookup throws when it is
    // missing, naming the field from the quoted text, and castView converts the view to the
    // field's type.
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_choose, "field 'llItemChoose'");
    target.llItemChoose = finder.castView(view, R.id.ll_item_choose, "field 'llItemChoose'");
    view = finder.findRequiredView(source, R.id.iv_com_dep_state, "field 'ivChooseState'");
    target.ivChooseState = finder.castView(view, R.id.iv_com_dep_state, "field 'ivChooseState'");
    view = finder.findRequiredView(source, R.id.iv_start_icon, "field 'ivChooseIcon'");
    target.ivChooseIcon = finder.castView(view, R.id.iv_start_icon, "field 'ivChooseIcon'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvChooseName'");
    target.tvChooseName = finder.castView(view, R.id.tv_start_name, "field 'tvChooseName'");
    view = finder.findRequiredView(source, R.id.tv_start_position, "field 'tvChoosePos'");
    target.tvChoosePos = finder.castView(view, R.id.tv_start_position, "field 'tvChoosePos'");
    view = finder.findRequiredView(source, R.id.tv_start_telephone, "field 'tvChooseTel'");
    target.tvChooseTel = finder.castView(view, R.id.tv_start_telephone, "field 'tvChooseTel'");
    // The divider is kept as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_item_man, "field 'itemLine'");
    target.itemLine = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the row views be released while the holder object lives on.
    target.llItemChoose = null;
    target.ivChooseState = null;
    target.ivChooseIcon = null;
    target.tvChooseName = null;
    target.tvChoosePos = null;
    target.tvChooseTel = null;
    target.itemLine = null;
  }
}
