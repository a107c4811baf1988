package com.meltanix.xunjian.mvp.view;

/**
 * Contract for finishing a check with a remark; the result is a plain string.
 */
public interface FinishCheckContact {
    interface Presenter {
        void loadFinishCheckSuccess(String result);

        void loadFinishCheckFail(String msg);

        void requestFinish(String id, String remark);
    }

    interface View {
        void showFinishCheckSuccess(String result);

        void showFinishCheckFail(String msg);
    }

}
