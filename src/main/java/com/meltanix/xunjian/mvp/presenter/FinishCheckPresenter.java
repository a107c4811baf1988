/*
 * Sends a finish request for a check through FinishCheckModel and reports the result string or an
 * error message to the view. The constructor gives the view and the model to the base class.
 * requestFinish forwards checkId and type with this presenter as the receiver, and the two load
 * methods relay the outcome.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.IFinishCheckModel;
import com.meltanix.xunjian.mvp.model.impl.FinishCheckModel;
import com.meltanix.xunjian.mvp.view.FinishCheckContact;

public class FinishCheckPresenter extends BasePresenter<FinishCheckContact.View, IFinishCheckModel<FinishCheckContact.Presenter>>
        implements FinishCheckContact.Presenter {
    public FinishCheckPresenter(FinishCheckContact.View view) {
        attachView(view);
        attachModel(new FinishCheckModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestFinish(String checkId, String type) {
        // The checkId and type strings go to the model unchanged. Their allowed values are not
        // checked here.
        mModel.requestFinish(checkId,type, this);
    }

    @Override
    public void loadFinishCheckSuccess(String result) {
        // With no view set, the result is dropped instead of raising a NullPointerException.
        if (mView != null) {
            mView.showFinishCheckSuccess(result);
        }
    }

    @Override
    public void loadFinishCheckFail(String msg) {
        if (mView != null) {
            mView.showFinishCheckFail(msg);
        }
    }
}
