/*
 * Declares the contract for a paged list of received messages.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.message.ReceiveMsgEntity;

import java.util.List;

public interface ReceiveMsgContact {
    interface View {
        void showFail(String msg);
        void showReceiveMsg(List<ReceiveMsgEntity> list);
    }

    interface Presenter {
        /**
         * Page index and size are ints; failure on either side is reported through a single
         * message string.
         */
        void requestReceiveMsg(int pageIndex, int pageSize);
        void loadFail(String msg);
        void loadReceiveMsg(List<ReceiveMsgEntity> list);
    }
}
