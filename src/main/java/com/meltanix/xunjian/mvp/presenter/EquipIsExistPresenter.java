/*
 * Sends an equipment id with a check date and check type to an EquipIsExistModel and reports the
 * outcome to the view. The three values go straight to the model, with this presenter as receiver.
 * The success callback carries no data, so the outcome is told only by which of the two view
 * methods runs.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.IEquipIsExistModel;
import com.meltanix.xunjian.mvp.model.impl.EquipIsExistModel;
import com.meltanix.xunjian.mvp.view.EquipIsExistContact;

public class EquipIsExistPresenter extends BasePresenter<EquipIsExistContact.View, IEquipIsExistModel<EquipIsExistContact.Presenter>> implements EquipIsExistContact.Presenter {
    public EquipIsExistPresenter(EquipIsExistContact.View view) {
        attachView(view);
        attachModel(new EquipIsExistModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestEquipIsExist(String equipId, String checkDate, String checkType) {
        mModel.requestEquipIsExist(equipId, checkDate, checkType, this);
    }

    @Override
    public void loadEquipIsExistSuccess() {
        if (mView != null) {
            mView.showEquipIsExistSuccess();
        }
    }

    @Override
    public void loadEquipIsExistFail(String msg) {
        if (mView != null) {
            mView.showEquipIsExistFail(msg);
        }
    }
}
