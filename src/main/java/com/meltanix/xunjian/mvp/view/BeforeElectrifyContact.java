/*
 * Covers two flows for a check. One loads the BeforeElectrifyInfo for five string keys, and the
 * other saves a single item string. Each flow has its own success and fail callbacks on Presenter,
 * mirrored by show methods on View.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyInfo;

public interface BeforeElectrifyContact {
    interface Presenter {
        void loadBeforeElectrifySuccess(BeforeElectrifyInfo info);

        void loadBeforeElectrifyFail(String msg);

        /**
         * The five keys are positional strings, so a wrong order compiles but sends wrong values.
         */
        void requestBeforeElectrify(String checkId, String checkDate, String equipId, String checkType, String itemTypeId);

        void loadSaveItemSuccess(String result);

        void loadSaveItemFail(String msg);

        void requestSaveItem(String item);
    }

    interface View {
        void showBeforeElectrifySuccess(BeforeElectrifyInfo info);

        void showBeforeElectrifyFail(String msg);

        void showSaveItemSuccess(String result);

        void showSaveItemFail(String msg);
    }

}
