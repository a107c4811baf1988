package com.meltanix.xunjian.mvp.view;

public interface SetStartContact {

    interface Presenter{

        /**
         * status is a plain string, so the compiler does not check which values are accepted.
         */
        void requestSetStart(String taskId,String status);

        void loadSetStartSuccess(String msg);

        void loadSetStartFail(String errMsg);
    }

    interface View{

        void showSetStartSuccess(String msg);

        void showSetStartFail(String errMsg);
    }
}
