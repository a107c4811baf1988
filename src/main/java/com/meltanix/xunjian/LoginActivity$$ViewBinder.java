/*
 * Binds the four login views of a LoginActivity to its fields by looking each one up by resource
 * id and casting it to the field's type, then nulls those fields again on unbind. The quoted field
 * name passed with each lookup is only used to describe a failed lookup or cast.
 */
package com.meltanix.xunjian;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.meltanix.xunjian.common.customview.ClearEditText;

public class LoginActivity$$ViewBinder<T extends com.meltanix.xunjian.LoginActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout lacking any of these ids fails here instead of
   * leaving a field null; each lookup and its cast must use the same id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_user_cet, "field 'cetUserName'");
    target.cetUserName = finder.castView(view, R.id.login_user_cet, "field 'cetUserName'");
    view = finder.findRequiredView(source, R.id.login_pwd_cet, "field 'cetPwd'");
    target.cetPwd = finder.castView(view, R.id.login_pwd_cet, "field 'cetPwd'");
    view = finder.findRequiredView(source, R.id.login_login_bt, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.login_login_bt, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.remember_pwd_ck, "field 'ckRememberPwd'");
    target.ckRememberPwd = finder.castView(view, R.id.remember_pwd_ck, "field 'ckRememberPwd'");
  }

  /**
   * Clears every field set in bind so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.cetUserName = null;
    target.cetPwd = null;
    target.btnLogin = null;
    target.ckRememberPwd = null;
  }
}
