/*
 * Declares the contract for loading one check record's details by id into a RecordDetailInfo.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.RecordDetailInfo;

public interface RecordDetailContact {

    interface Presenter{

        /**
         * Only the id is sent; success delivers the whole detail object and failure an error
         * string.
         */
        void requestRecordDetail(String id);

        void loadRecordDetailSuccess(RecordDetailInfo info);

        void loadRecordDetailFail(String errMsg);
    }

    interface View{

        void showRecordDetailSuccess(RecordDetailInfo info);

        void showRecordDetailFail(String errMsg);
    }
}
