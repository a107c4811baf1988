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
         * The run's id, date, equipment and area are passed as strings.
         */
        void requestStartRun(String id,String runDate,String equipId,String areaId);
        void loadStartRunSuccess(RunRecordDetailInfo recordDetailInfo);
        void loadStartRunFail(String errMsg);
        /**
         * Only the item type and its JSON are passed here; the full field set goes through
         * requestSaveAndSubmit.
         */
        void requestSaveRecordItem(String type,String item);
        void loadSaveRecordItemSuccess(String msg);
        void loadSaveRecordItemFail(String errMsg);
        /**
         * All ten arguments are strings, so the compiler cannot catch two of them passed in the
         * wrong order.
         */
        void requestSaveAndSubmit(String type, String id, String offWorkTime, String onTime,
                                  String offTime, String hurt, String faultHand, String complaint, String equipRepaired,
                                  String summary);
        void loadSaveAndSubmitSuccess(String msg);
        void loadSaveAndSubmitFail(String errMsg);
    }
}
