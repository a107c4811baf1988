/*
 * Declares the contract for loading one run record's details by record id.
 */
package com.meltanix.xunjian.mvp.view.worktable_run;

import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordDetailInfo;

/**
 * Being a class, it marks its nested interfaces public so that other packages can implement them.
 */
public class RunRecordDetailContact {

    public interface View{

        void showRunDetailSuccess(RunRecordDetailInfo info);

        void showRunDetailFail(String errMsg);
    }

    public interface Presenter{

        /**
         * Success delivers a RunRecordDetailInfo, the same type the start-run contract returns.
         */
        void requestRunDetail(String recordId);

        void loadRunDetailSuccess(RunRecordDetailInfo info);

        void loadRunDetailFail(String errMsg);
    }
}
