/*
 * Declares the contract for rejecting a task with a reason.
 */
package com.meltanix.xunjian.mvp.view;

public interface RejectContact {

    interface Presenter{

        /**
         * Success returns only a message string, so the view shows text rather than data.
         */
        void requestReject(String taskId,String reason);

        void loadRejectSuccess(String msg);

        void loadRejectFail(String errMsg);
    }

    interface View{

        void showRejectSuccess(String msg);

        void showRejectFail(String errMsg);
    }
}
