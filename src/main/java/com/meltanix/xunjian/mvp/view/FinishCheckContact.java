package com.meltanix.xunjian.mvp.view;

/**
 * Contract for finishing a check of a given type; the result is a plain string.
 */
public interface FinishCheckContact {
    interface Presenter {
        void loadFinishCheckSuccess(String result);

        void loadFinishCheckFail(String msg);

        void requestFinish(String checkId, String type);
    }

    interface View {
        void showFinishCheckSuccess(String result);

        void showFinishCheckFail(String msg);
    }

}
