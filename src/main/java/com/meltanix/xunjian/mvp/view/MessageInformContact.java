/*
 * Declares the contract for a paged list of notices: the presenter takes a page request plus
 * success and failure results, and the view shows the list or an error.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.message.MessageInformInfo;

import java.util.List;

public interface MessageInformContact {

    interface View{

        /**
         * 加载通知列表成功
         */
        void showMessageInformSuccess(List<MessageInformInfo> list);

        /**
         * 加载通知列表失败
         */
        void showMessageInformFail(String errMsg);
    }

    /**
     * Page index and size are strings here, while the sent and received message contracts take
     * ints.
     */
    interface Presenter{

        /**请求数据*/
        void requestMessageInform(String pageIndex,String pageSize);

        /**
         * 加载通知列表成功
         */
        void loadMessageInformSuccess(List<MessageInformInfo> list);

        /**
         * 加载通知列表失败
         */
        void loadMessageInformFail(String errMsg);
    }

}
