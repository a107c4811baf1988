package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.CheckListBean;

import java.util.List;

/**
 * Contract for loading one page of a check list by date and type.
 */
public interface CheckListContact {
    interface Presenter {
        void loadCheckListSuccess(List<CheckListBean> checks);

        void loadCheckListFail(String msg);

        /**
         * All three identifiers are positional strings.
         */
        void requestCheckList(String date, String page, String type);
    }

    interface View {
        void showCheckListSuccess(List<CheckListBean> checks);

        void showCheckListFail(String msg);
    }
}
