/*
 * Loads the list of check areas with no arguments. The Presenter receives the AreaBean list or a
 * message, and the View shows each one.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;

import java.util.List;

public interface CheckAreaContact {
    interface Presenter {
        void loadCheckAreaSuccess(List<AreaBean> areas);

        void loadCheckAreaFail(String msg);

        void requestCheckArea();
    }

    interface View {
        void showCheckAreaSuccess(List<AreaBean> areas);

        void showCheckAreaFail(String msg);
    }
}
