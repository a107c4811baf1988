/*
 * Loads one examination's ExamineDetailInfo by id. The Presenter receives the result or an error
 * message, and the View shows it.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDetailInfo;

public interface ExamineDetailContact {
    interface View {
        void showExamineDetailSuccess(ExamineDetailInfo info);

        void showExamineDetailFail(String msg);
    }

    interface Presenter {
        void loadExamineDetailSuccess(ExamineDetailInfo info);

        void loadExamineDetailFail(String msg);

        /**
         * The id string is the only key, and its format is up to the model.
         */
        void requestExamineDetail(String id);
    }
}
