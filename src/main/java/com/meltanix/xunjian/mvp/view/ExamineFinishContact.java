package com.meltanix.xunjian.mvp.view;

/**
 * Contract for finishing an examination with its item results.
 */
public interface ExamineFinishContact {
    interface View {
        void showExamineFinishSuccess(String result);

        void showExamineFinishFail(String msg);
    }

    interface Presenter {
        void loadExamineFinishSuccess(String result);

        void loadExamineFinishFail(String msg);

        /**
         * Success returns a plain string result.
         */
        void requestExamineFinish(String checkId, String item);
    }
}
