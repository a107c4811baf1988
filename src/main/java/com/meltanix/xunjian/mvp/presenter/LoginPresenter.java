/*
 * Submits a User through LoginModel and shows the returned UserBean or an error on the login view.
 * The constructor gives the view and a new model to the base class. login passes the user with
 * this presenter as the receiver, and loadSuccess and loadFail relay the outcome.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.UserBean;
import com.meltanix.xunjian.mvp.model.ILoginModel;
import com.meltanix.xunjian.mvp.model.impl.LoginModel;
import com.meltanix.xunjian.mvp.view.LoginContact;

public class LoginPresenter extends BasePresenter<LoginContact.View, ILoginModel<LoginContact.Presenter>>
        implements LoginContact.Presenter {

    public LoginPresenter(LoginContact.View view) {
        attachView(view);
        attachModel(new LoginModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void login(User user) {
        mModel.login(user, this);
    }

    @Override
    public void loadSuccess(UserBean info) {
        if (mView != null) {
            mView.showLoginSuccess(info);
        }
    }

    @Override
    public void loadFail(String msg) {
        if (mView != null) {
            mView.showLoginFail(msg);
        }
    }
}
