package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.CheckListBean;

import java.util.List;

/**
 * Contract for loading a check list scoped by jlId, area and program.
 */
public interface CheckListContact {
    interface Presenter {
        void loadCheckListSuccess(List<CheckListBean> checks);

        void loadCheckListFail(String msg);

        /**
         * All three identifiers are positional strings.
         */
        void requestCheckList(String jlId, String areaId, String programId);
    }

    interface View {
        void showCheckListSuccess(List<CheckListBean> checks);

        void showCheckListFail(String msg);
    }
}
