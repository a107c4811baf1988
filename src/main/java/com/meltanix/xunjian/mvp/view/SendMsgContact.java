/*
 * Declares the contract for a paged list of sent messages, with the same shape as the
 * received-messages contract.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.message.SendMsgEntity;

import java.util.List;

public interface SendMsgContact {
    interface View {
        void showFail(String msg);
        void showSendMsg(List<SendMsgEntity> list);
    }

    interface Presenter {
        /**
         * Takes an int page index and size; failure is reported as one message string.
         */
        void requestSendMsg(int pageIndex, int pageSize);
        void loadFail(String msg);
        void loadSendMsg(List<SendMsgEntity> list);
    }
}
