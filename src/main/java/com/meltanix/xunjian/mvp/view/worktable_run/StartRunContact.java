package com.meltanix.xunjian.mvp.view.worktable_run;

import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordDetailInfo;

public class StartRunContact {

    public interface View {

        void showStartRunSuccess(RunRecordDetailInfo recordDetailInfo);
        void showStartRunFail(String errMsg);
        void showSaveRecordItemSuccess(String msg);
        void showSaveRecordItemFail(String errMsg);
        void showSaveAndSubmitSuccess(String msg);
        void showSaveAndSubmitFail(String errMsg);
    }

    public interface Presenter {

        /**
         * Coordinates are passed as strings, longitude before latitude.
         */
        void requestStartRun(String taskId,String userId,String recordLon,String recordLat);
        void loadStartRunSuccess(RunRecordDetailInfo recordDetailInfo);
        void loadStartRunFail(String errMsg);
        /**
         * Only the record id and type are passed here; the full field set goes through
         * requestSaveAndSubmit.
         */
        void requestSaveRecordItem(String recordId,String recordType);
        void loadSaveRecordItemSuccess(String msg);
        void loadSaveRecordItemFail(String errMsg);
        /**
         * All ten arguments are strings, so the compiler cannot catch two of them passed in the
         * wrong order.
         */
        void requestSaveAndSubmit(String recordId, String recordType, String endTime, String meterRead_1,
                                  String meterRead_2, String running, String stopReason, String safe, String blackMunday,
                                  String remark);
        void loadSaveAndSubmitSuccess(String msg);
        void loadSaveAndSubmitFail(String errMsg);
    }
}
