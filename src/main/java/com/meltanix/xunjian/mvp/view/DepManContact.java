/*
 * Loads the people of one department as a ManInfo list, or an error, and passes the result to the
 * View.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.ManInfo;

import java.util.List;

public interface DepManContact {
    interface View {
        void showDepManSuccess(List<ManInfo> men);

        void showDepManFail(String msg);
    }

    interface Presenter {
        void loadDepManSuccess(List<ManInfo> men);

        void loadDepManFail(String msg);

        /**
         * deptId is the only filter used here.
         */
        void requestDepMan(String deptId);
    }
}
