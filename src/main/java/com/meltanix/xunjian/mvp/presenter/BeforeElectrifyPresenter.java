/*
 * Loads the before-electrify check data for one piece of equipment and saves edited items,
 * relaying each outcome to the view. Two independent request paths share one BeforeElectrifyModel.
 * requestBeforeElectrify pairs with the loadBeforeElectrify callbacks, and requestSaveItem pairs
 * with the loadSaveItem callbacks. Each callback checks that a view is attached before forwarding.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyInfo;
import com.meltanix.xunjian.mvp.model.IBeforeElectrifyModel;
import com.meltanix.xunjian.mvp.model.impl.BeforeElectrifyModel;
import com.meltanix.xunjian.mvp.view.BeforeElectrifyContact;

public class BeforeElectrifyPresenter extends BasePresenter<BeforeElectrifyContact.View, IBeforeElectrifyModel<BeforeElectrifyContact.Presenter>> implements BeforeElectrifyContact.Presenter {
    public BeforeElectrifyPresenter(BeforeElectrifyContact.View view) {
        attachView(view);
        attachModel(new BeforeElectrifyModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestBeforeElectrify(String checkId, String checkDate, String equipId, String checkType, String itemTypeId) {
        // The five identifiers reach the model unchanged and in the same order, with this
        // presenter appended as the receiver of the result.
        mModel.requestBeforeElectrify(checkId, checkDate, equipId, checkType, itemTypeId, this);
    }

    @Override
    public void requestSaveItem(String item) {
        // The item string is passed through as is; no parsing or checking of it happens here.
        mModel.requestSaveItem(item, this);
    }

    @Override
    public void loadBeforeElectrifySuccess(BeforeElectrifyInfo bean) {
        if (mView != null) {
            mView.showBeforeElectrifySuccess(bean);
        }
    }

    @Override
    public void loadBeforeElectrifyFail(String msg) {
        if (mView != null) {
            mView.showBeforeElectrifyFail(msg);
        }
    }

    @Override
    public void loadSaveItemSuccess(String result) {
        if (mView != null) {
            mView.showSaveItemSuccess(result);
        }
    }

    @Override
    public void loadSaveItemFail(String msg) {
        if (mView != null) {
            mView.showSaveItemFail(msg);
        }
    }
}
