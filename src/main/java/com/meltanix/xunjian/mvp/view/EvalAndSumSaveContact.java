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
         * Arguments are checkId, type, then dataval, the evaluation or summary text.
         */
        void requestEvalAndSumSave(String checkId, String type, String dataval);
    }
}
