/*
 * Declares the contract for a paged list of run records.
 */
package com.meltanix.xunjian.mvp.view.worktable_run;

import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordListInfo;

import java.util.List;

/**
 * Because this is a class rather than an interface, its nested interfaces need explicit public
 * modifiers to be usable outside this package.
 */
public class RunRecordContact {

    public interface View {

        void showRunRecordSuccess(List<RunRecordListInfo> infoList);

        void showRunRecordFail(String errMsg);
    }

    public interface Presenter {

        /**
         * Page number and size are strings, as in the notice list contract.
         */
        void requestRunRecord(String pageNo,String pageSize);

        void loadRunRecordSuccess(List<RunRecordListInfo> infoList);

        void loadRunRecordFail(String errMsg);
    }
}
