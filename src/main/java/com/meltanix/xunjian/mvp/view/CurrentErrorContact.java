package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.CurrentErrorInfo;

import java.util.List;

/**
 * Contract for loading the current errors of one piece of equipment, filtered by type.
 */
public interface CurrentErrorContact {
    interface View {
        void showCurrentErrorSuccess(List<CurrentErrorInfo> errors);

        void showCurrentErrorFail(String msg);
    }

    interface Presenter {
        void loadCurrentErrorSuccess(List<CurrentErrorInfo> errors);

        void loadCurrentErrorFail(String msg);

        void requestCurrentError(String equipId, String type);
    }
}
