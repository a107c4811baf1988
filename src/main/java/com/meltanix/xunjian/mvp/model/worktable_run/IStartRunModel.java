package com.meltanix.xunjian.mvp.model.worktable_run;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Starts a run, saves single record items, and saves or submits the whole record.
 * onLoadResultListener receives the results.
 */
public interface IStartRunModel<T> extends BaseModel<T> {
    void requestStartRun(String runId, String date, String equipId, String areaId, T onLoadResultListener);

    /**
     * type "1" is a test run, "2" a run count, anything else a status edit; item is JSON.
     */
    void requestSaveRecordItem(String type, String item, T onLoadResultListener);

    /**
     * type "1" saves; anything else submits.
     */
    void requestSaveAndSubmit(String type, String runId, String offWorkTime, String onTime, String offTime,
                              String hurt, String faultHand, String complaint, String equipRepaired,
                              String summary, T onLoadResultListener);
}
