package com.meltanix.xunjian.mvp.view;

public interface SetStartContact {

    interface Presenter{

        /**
         * flag is a plain string, so the compiler does not check which values are accepted.
         */
        void requestSetStart(String flag,String contactId);

        void loadSetStartSuccess(String msg);

        void loadSetStartFail(String errMsg);
    }

    interface View{

        void showSetStartSuccess(String msg);

        void showSetStartFail(String errMsg);
    }
}
