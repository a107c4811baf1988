/*
 * Submits a check id with an item string through an ExamineFinishModel and relays the result
 * string or an error message to the view. The model is attached in the constructor and receives
 * this presenter with each request. Each callback forwards only when a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.IExamineFinishModel;
import com.meltanix.xunjian.mvp.model.impl.ExamineFinishModel;
import com.meltanix.xunjian.mvp.view.ExamineFinishContact;

public class ExamineFinishPresenter extends BasePresenter<ExamineFinishContact.View, IExamineFinishModel<ExamineFinishContact.Presenter>> implements ExamineFinishContact.Presenter {
    public ExamineFinishPresenter(ExamineFinishContact.View view) {
        attachView(view);
        attachModel(new ExamineFinishModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestExamineFinish(String checkId, String item) {
        // Neither argument is checked here, so empty or null values reach the model as given.
        mModel.requestExamineFinish(checkId, item, this);
    }

    @Override
    public void loadExamineFinishSuccess(String result) {
        if (mView != null) {
            mView.showExamineFinishSuccess(result);
        }
    }

    @Override
    public void loadExamineFinishFail(String msg) {
        if (mView != null) {
            mView.showExamineFinishFail(msg);
        }
    }
}
