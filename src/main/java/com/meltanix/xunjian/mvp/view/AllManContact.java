/*
 * Pairs a View that shows the full person list or an error with a Presenter that requests the list
 * and receives the model's result.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.ManInfo;

import java.util.List;

public interface AllManContact {
    interface View {
        void showAllManSuccess(List<ManInfo> info);

        void showAllManFail(String msg);
    }

    interface Presenter {
        void loadAllManSuccess(List<ManInfo> info);

        void loadAllManFail(String msg);

        /**
         * requestAllMan takes no filter arguments, unlike the department-based DepManContact.
         */
        void requestAllMan();
    }
}
