package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineListInfo;

/**
 * Contract for a paged examination list.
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
         * Paging values are strings, and the whole page arrives as one ExamineListInfo.
         */
        void requestExamineList(String id, String pageNo, String pageSize);
    }
}
