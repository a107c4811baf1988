/*
 * Wires the views of a SearchManActivity layout into the activity's @Bind fields and releases them
 * again. bind looks up each id in source through the ButterKnife Finder, casts the view it finds
 * to the field's type and stores it on target. unbind sets the same eight fields back to null.
 * bind must run before the activity uses these fields, because until then they are null.
 */
package com.meltanix.xunjian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.LetterIndexView;

public class SearchManActivity$$ViewBinder<T extends SearchManActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field description when the id is
    // missing, and castView fails when the view's class does not match the field, so a layout
    // change shows up here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.rv_choose_man, "field 'rvChooseMan'");
    target.rvChooseMan = finder.castView(view, R.id.rv_choose_man, "field 'rvChooseMan'");
    view = finder.findRequiredView(source, R.id.letter_index_view, "field 'letterIndexView'");
    target.letterIndexView = finder.castView(view, R.id.letter_index_view, "field 'letterIndexView'");
    view = finder.findRequiredView(source, R.id.tv_choose_ensure, "field 'tvChooseEnsure'");
    target.tvChooseEnsure = finder.castView(view, R.id.tv_choose_ensure, "field 'tvChooseEnsure'");
    view = finder.findRequiredView(source, R.id.tv_choose_num, "field 'tvChooseNum'");
    target.tvChooseNum = finder.castView(view, R.id.tv_choose_num, "field 'tvChooseNum'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tvSearch = null;
    target.ivDelete = null;
    target.tvCancel = null;
    target.rvChooseMan = null;
    target.letterIndexView = null;
    target.tvChooseEnsure = null;
    target.tvChooseNum = null;
    target.ll_bottom = null;
  }
}
