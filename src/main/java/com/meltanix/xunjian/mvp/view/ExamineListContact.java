package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineListInfo;

/**
 * Contract for loading the examination list of one check.
 */
public interface ExamineListContact {
    interface View {
        void showExamineListSuccess(ExamineListInfo info);

        void showExamineListFail(String msg);
    }

    interface Presenter {
        void loadExamineListSuccess(ExamineListInfo info);

        void loadExamineListFail(String msg);

        /**
         * The whole list arrives as one ExamineListInfo.
         */
        void requestExamineList(String checkId, String checkDate, String equipId);
    }
}
