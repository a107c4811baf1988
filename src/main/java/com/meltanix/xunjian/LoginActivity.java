/*
 * Runs the login screen: on create it restores typed values from saved state, overrides them with
 * the remembered account when the remember flag is set, clears the previous login status, fills
 * the form and then wires the listeners. Pressing login validates the cached name and password,
 * locks the inputs behind a loading dialog and hands a User to the presenter, which answers
 * through showLoginSuccess or showLoginFail. A successful reply stores the account, and only users
 * whose department prefix or user type matches the listed constants get in. For them, the HTTP
 * client's first cookie for the base server is copied into the WebView cookie store before
 * MainActivity opens.
 */
package com.meltanix.xunjian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.ClearEditText;
import com.meltanix.xunjian.common.customview.ClearUtil;
import com.meltanix.xunjian.common.utils.DialogUtil;
import com.meltanix.xunjian.common.utils.DisplayUtils;
import com.meltanix.xunjian.common.utils.InputSoftKeyBorderUtil;
import com.meltanix.xunjian.common.utils.PreferencesUtil;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.UserBean;
import com.meltanix.xunjian.mvp.presenter.LoginPresenter;
import com.meltanix.xunjian.mvp.view.LoginContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContact.View {

    private static final int TYPE_LOGIN = 0x01;
    private static final int TYPE_USER_INFO = 0x02;
    private int TYPE = TYPE_LOGIN;

    @Bind(R.id.login_user_cet)
    ClearEditText cetUserName;
    @Bind(R.id.login_pwd_cet)
    ClearEditText cetPwd;
    @Bind(R.id.login_login_bt)
    Button btnLogin;
    @Bind(R.id.remember_pwd_ck)
    CheckBox ckRememberPwd;

    /**
     * userName and pwd are the values actually sent on login; the text listeners keep them in step
     * with the inputs.
     */
    private String userName = "";
    private String pwd = "";
    /**
     * Hold the stored account so its password can be put back when the same name is typed again.
     */
    private String tempUserName = "";
    private String tempPwd = "";
    /**
     * Set by checkValue and shown by onClick when validation fails.
     */
    private String errorMsg = "";
    private boolean isCheck = false;

    @Override
    public int getContentViewId() {
        DisplayUtils.setWindow(this);
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the entry animation; finish supplies the matching exit animation.
        overridePendingTransition(0, 0);
        setStatusColor(R.color.translucence);
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            pwd = savedInstanceState.getString("pwd");
        }
        // When the remember flag is set and an account is stored, its values replace any restored
        // from saved state.
        initAccount();
        ClearUtil.clearLoginStatus(mActivity);//将之前的登录信息清空
        initView();
        setListener();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * 读取存储的账号信息
     */
    private void initAccount() {
        // Same file and key that the checkbox listener writes, so both must keep this spelling.
        isCheck = PreferencesUtil.readBoolean(mActivity, "login", "remmber");
        if (isCheck) {
            User user = UserUtil.readAccount(mActivity);
            if (user != null) {
                userName = user.getUserName();
                pwd = user.getPwd();
                tempUserName = user.getUserName();
                tempPwd = user.getPwd();
            }
        }
    }

    private void initView() {
        cetUserName.requestFocus();
        ckRememberPwd.setChecked(isCheck);
        cetPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);//默认为密码输入模式
        // initView runs before setListener, so filling the name here does not trigger the listener
        // that clears the password.
        cetUserName.setText(userName);
        cetUserName.getEdit().setTextColor(getResources().getColor(R.color.white));
        cetUserName.getEdit().setGravity(Gravity.CENTER_HORIZONTAL);
        cetPwd.getEdit().setGravity(Gravity.CENTER_HORIZONTAL);
        cetPwd.getEdit().setTextColor(getResources().getColor(R.color.white));
        cetPwd.setText(pwd);
        cetUserName.setClearImg(R.mipmap.et_delete);
        cetPwd.setClearImg(R.mipmap.et_delete);
    }

    private void setListener() {
        btnLogin.setOnClickListener(this);
        ckRememberPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginActivity.this.isCheck = isChecked;
                PreferencesUtil.saveBoolean(mActivity, "login", "remmber", isChecked);
            }
        });
        cetUserName.setOnTextChange(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChange() {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is trimmed and lowercased before the comparison; with a stored name
                // "alice", typing "Alice " gives "alice", which matches, so the stored password is
                // restored, and any other name empties the password box.
                userName = cetUserName.getText().toString().trim().toLowerCase();
                if (!userName.equals(tempUserName)) {
                    cetPwd.setText(null);
                } else {
                    cetPwd.setText(tempPwd);
                }
            }
        });
        cetPwd.setOnTextChange(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChange() {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the name, the password is kept exactly as typed, without trimming.
                pwd = s.toString();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.pop_exit_bottom);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_login_bt:
                // Validates the cached fields, not the widget text directly.
                if (checkValue(userName, pwd)) {
                    DialogUtil.showLoading(mActivity, "正在登录...", false);
                    InputSoftKeyBorderUtil.hideInputSoftKeyBorder(mActivity, getCurrentFocus());
                    // Stops editing while the request runs; showLoginFail restores both focus
                    // flags.
                    cetPwd.getEdit().setFocusable(false);
                    cetUserName.getEdit().setFocusable(false);
                    mPresenter.login(new User(userName, pwd));
                } else {
                    ToastUtil.show(mActivity, errorMsg);
                }
                break;
        }
    }

    /**
     * The name is checked first, so only the first empty field is reported and focused;
     * TextUtils.isEmpty treats null and "" alike.
     */
    private boolean checkValue(String userName, String pwd) {
        boolean isValid = false;
        if (TextUtils.isEmpty(userName)) {
            errorMsg = getResources().getString(R.string.account_no_empty);
            cetUserName.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            errorMsg = getResources().getString(R.string.pwd_no_empty);
            cetPwd.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Stores the raw widget text under the keys that onCreate reads back.
        outState.putString("userName", cetUserName.getText().toString());
        outState.putString("pwd", cetPwd.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showLoginSuccess(UserBean info) {
        // Status and account are saved for every successful reply, before the role checks below
        // can reject the user.
        UserUtil.saveLoginStatus(true);
        String userTypeCode = info.getUserTypeCode();
        String deptCode = info.getDeptCode();
        User user = new User();
        user.setId(info.getId());
        user.setUserName(userName);
        user.setDept(info.getDept());
        user.setPwd(pwd);
        user.setDeptCode(info.getDeptCode());
        user.setUserTypeCode(userTypeCode);
        user.setPhoto(info.getPhoto());
        UserUtil.saveAccount(this, user);
        // Only the first four characters of the department code are compared; for example "123456"
        // becomes "1234".
        deptCode = deptCode.substring(0, 4);
        if (Type.DeptCode.TOURIST_DEPT.equals(deptCode) ||
                Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)) {
            synCookie(mActivity, UrlConstant.getBaseServer());
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // Users outside those departments still get in if their type is manager or admin.
        if (Type.UserTypeCode.MANAGER.equals(userTypeCode) ||
                Type.UserTypeCode.ADMIN.equals(userTypeCode)) {
            synCookie(mActivity, UrlConstant.getBaseServer());
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // Any other user is treated as a failed login, which also dismisses the dialog and unlocks
        // the inputs.
        showLoginFail("人员信息不匹配");
    }

    /**
     * 同步用户session
     */
    private void synCookie(Context context, String url) {
        // Reads the cookies the HTTP client would send to this url and treats the first one as the
        // session.
        CookieJar cookieJar = OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
        List<Cookie> cookies = cookieJar.loadForRequest(HttpUrl.parse(url));
        // With no cookies the WebView store is left as it is, since clearing only happens inside
        // this branch.
        if (cookies != null && cookies.size() > 0) {

            Cookie sessionCookie = cookies.get(0);

            CookieManager cookieManager = ClearUtil.clearWebViewCookies(context);
            // For a cookie named "S" with value "v" and domain "h", this builds
            // "S=v;domain=h;path=/;".
            String sessionValue = sessionCookie.name() + "=" +
                    sessionCookie.value() + ";" +
                    "domain=" + sessionCookie.domain() + ";" +
                    "path=" + "/;";

            cookieManager.setCookie(url, sessionValue);

        }
    }

    @Override
    public void showLoginFail(String msg) {
        ToastUtil.show(mActivity, msg);
        // Closes the loading dialog shown when login was pressed.
        DialogUtil.dismissDialog();
        cetUserName.getEdit().setFocusable(true);
        cetPwd.getEdit().setFocusable(true);
        cetUserName.getEdit().setFocusableInTouchMode(true);
        cetPwd.getEdit().setFocusableInTouchMode(true);
    }


}
