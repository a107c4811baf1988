/*
 * Presenter contract to send a token, fetch user info by uid, and receive a typed result or an
 * error.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.IBasePresenter;

public interface IUserInfoPresenter<T> extends IBasePresenter {
    void loadSuccess(T info);

    void loadFail(String msg);

    void sendToken(String token, String uid);

    void getUserInfo(String uid);
}
