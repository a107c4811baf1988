/*
 * Fetches the current user's ManInfo with no arguments and shows either that single record or an
 * error message.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.ManInfo;

public interface CurrentUserInfoContact {
    interface View {
        void showCurrentInfoSuccess(ManInfo info);

        void showCurrentInfoFail(String msg);
    }

    interface Presenter {
        void loadCurrentInfoSuccess(ManInfo info);

        void loadCurrentInfoFail(String msg);

        void requestCurrentInfo();
    }
}
