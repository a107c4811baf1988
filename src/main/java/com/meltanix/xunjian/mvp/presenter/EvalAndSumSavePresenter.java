/*
 * Saves a typed data value for one check id and relays the result string or an error message to
 * the view. The check id, the type and the data value pass unchanged to an EvalAndSumSaveModel,
 * with this presenter as receiver. Each callback forwards only when a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.IEvalAndSumSaveModel;
import com.meltanix.xunjian.mvp.model.impl.EvalAndSumSaveModel;
import com.meltanix.xunjian.mvp.view.EvalAndSumSaveContact;
import com.meltanix.xunjian.ui.activity.worktable_check.RunActivity;

public class EvalAndSumSavePresenter extends BasePresenter<EvalAndSumSaveContact.View, IEvalAndSumSaveModel<EvalAndSumSaveContact.Presenter>> implements EvalAndSumSaveContact.Presenter {
    /**
     * The constructor takes the concrete RunActivity rather than the contract's View, so only that
     * screen can build this presenter. It is then attached as the View like any other.
     */
    public EvalAndSumSavePresenter(RunActivity view) {
        attachView(view);
        attachModel(new EvalAndSumSaveModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestEvalAndSumSave(String checkId, String type, String dataval) {
        mModel.requestEvalAndSumSave(checkId, type, dataval, this);
    }

    @Override
    public void loadEvalAndSumSaveSuccess(String result) {
        if (mView != null) {
            mView.showEvalAndSumSaveSuccess(result);
        }
    }

    @Override
    public void loadEvalAndSumSaveFail(String msg) {
        if (mView != null) {
            mView.showEvalAndSumSaveFail(msg);
        }
    }
}
