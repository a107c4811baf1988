package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.CurrentErrorInfo;

import java.util.List;

/**
 * Contract for loading the current errors one page at a time.
 */
public interface CurrentErrorContact {
    interface View {
        void showCurrentErrorSuccess(List<CurrentErrorInfo> errors);

        void showCurrentErrorFail(String msg);
    }

    interface Presenter {
        void loadCurrentErrorSuccess(List<CurrentErrorInfo> errors);

        void loadCurrentErrorFail(String msg);

        void requestCurrentError(String pageNo, String pageSize);
    }
}
