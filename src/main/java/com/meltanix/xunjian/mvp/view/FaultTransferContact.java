/*
 * Loads pages of FaultTransferEntity records for a check. The Presenter receives the list or a
 * message, and the View shows it.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.FaultTransferEntity;

import java.util.List;

public interface FaultTransferContact {
    interface View {
        void showFaultTransfer(List<FaultTransferEntity> info);

        void showFail(String msg);
    }

    interface Presenter {
        void loadFaultTransfer(List<FaultTransferEntity> info);

        void loadFail(String msg);

        /**
         * pageNo and pageSize are ints here, while RunRecordContact and CurrentErrorContact take
         * them as strings.
         */
        void requestList(String checkId, int pageNo, int pageSize);
    }
}
