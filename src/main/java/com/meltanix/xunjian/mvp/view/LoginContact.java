/*
 * login takes a User but success delivers a UserBean, so the input and output types differ.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.UserBean;

public interface LoginContact {
    interface View {
        void showLoginSuccess(UserBean user);

        void showLoginFail(String msg);
    }

    interface Presenter {
        void loadSuccess(UserBean user);

        void loadFail(String msg);

        void login(User user);
    }
}
