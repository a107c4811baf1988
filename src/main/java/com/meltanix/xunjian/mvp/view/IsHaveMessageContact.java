/*
 * Holds two independent checks. requestHaveNotice succeeds with no payload, and requestHaveMessage
 * succeeds with a string result. Each has its own fail callback, mirrored on View.
 */
package com.meltanix.xunjian.mvp.view;

public interface IsHaveMessageContact {
    interface View {
        void showHaveNoticeSuccess();

        void showHaveNoticeFail(String msg);

        void showHaveMessageSuccess(String result);

        void showHaveMessageFail(String msg);
    }

    interface Presenter {
        void loadHaveNoticeSuccess();

        void loadHaveNoticeFail(String msg);

        void loadHaveMessageSuccess(String result);

        void loadHaveMessageFail(String msg);

        void requestHaveNotice();

        void requestHaveMessage();
    }
}
