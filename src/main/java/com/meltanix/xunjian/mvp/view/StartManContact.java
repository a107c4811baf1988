/*
 * Declares the contract for loading a list of StartManBean entries, with no request parameters.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.StartManBean;

import java.util.List;

public interface StartManContact {

    interface Presenter {

        void loadStartManFail(String errMsg);

        void loadStartManSuccess(List<StartManBean> mans);

        /**
         * The presenter's list and error callbacks match the view's show methods one for one.
         */
        void requestStartMan();

    }

    interface View {

        void showStartManFail(String errMsg);

        void showStartManSuccess(List<StartManBean> mans);
    }
}
