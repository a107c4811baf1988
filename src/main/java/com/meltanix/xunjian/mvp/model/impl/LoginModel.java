/*
 * Sends the user's login form as a POST to the login endpoint. It reports the decoded user object,
 * or an error message, to the presenter that asked. The form fields come from
 * RequestParamsUtils.getLoginParams, and the request is tagged with the presenter so cancel can
 * stop it. Building and starting the request sit inside a try block, so an exception there becomes
 * a readable message for the presenter instead of escaping the call.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.UserBean;
import com.meltanix.xunjian.mvp.model.ILoginModel;
import com.meltanix.xunjian.mvp.view.LoginContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Response;

/**
 * 登录model实现
 */
public class LoginModel implements ILoginModel<LoginContact.Presenter> {
    @Override
    public void login(User user, final LoginContact.Presenter presenter) {
        try {
            // Building the call can throw before anything is sent, for example when the base
            // server address plus the login path does not form a valid URL. The catch below
            // handles that case.
            RequestCall call = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_LOGIN).params(RequestParamsUtils.getLoginParams(user)).tag(presenter).build();
            call.execute(new AppCallBack(new ResponseCallBack<BaseResponse<UserBean>>() {
                @Override
                public BaseResponse<UserBean> parseNetworkResponse(Response response, int id) throws Exception {
                    String jsonStr = response.body().string();
                    // The TypeToken keeps the generic type, so Gson fills obj as a UserBean that
                    // loadSuccess can take directly.
                    return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<UserBean>>() {
                    }.getType());
                }

                @Override
                public void onResponse(BaseResponse<UserBean> response, int id) {
                    if (response.isSuccess()) {
                        // On success the presenter receives the UserBean from the reply's obj
                        // field.
                        presenter.loadSuccess(response.getObj());
                    } else {
                        presenter.loadFail(response.getMsg());
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // Transport failures use the same loadFail path as server-side rejections, so
                    // the presenter sees a single error channel.
                    presenter.loadFail(errorMsg);
                }
            }));
        } catch (Exception ex) {
            // A failure whose message contains "unexpected url" reaches the presenter with a
            // prompt to check the server address. OkHttp raises that message when the address does
            // not parse. Any other exception reaches it as an unknown error.
            if(ex!=null&&String.valueOf(ex.getMessage()).contains("unexpected url")){
                presenter.loadFail("请检查服务器地址设置");
            }else{
                presenter.loadFail("未知错误");
            }
        }
    }


    @Override
    public void cancel(LoginContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
