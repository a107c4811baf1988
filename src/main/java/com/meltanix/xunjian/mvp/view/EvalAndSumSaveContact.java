package com.meltanix.xunjian.mvp.view;

/**
 * Contract for saving an evaluation and a summary for one id.
 */
public interface EvalAndSumSaveContact {
    interface View {
        void showEvalAndSumSaveSuccess(String result);

        void showEvalAndSumSaveFail(String msg);
    }

    interface Presenter {
        void loadEvalAndSumSaveSuccess(String result);

        void loadEvalAndSumSaveFail(String msg);

        /**
         * Arguments are id, eva, then summary.
         */
        void requestEvalAndSumSave(String id, String eva, String summary);
    }
}
