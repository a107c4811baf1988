/*
 * Fetches the examine list for one check, date and equipment through ExamineListModel and hands
 * the outcome to the view. The constructor passes the view and a new model to the base class.
 * requestExamineList forwards the query with this presenter as the receiver, and the two load
 * methods relay success or failure to the view.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineListInfo;
import com.meltanix.xunjian.mvp.model.IExamineListModel;
import com.meltanix.xunjian.mvp.model.impl.ExamineListModel;
import com.meltanix.xunjian.mvp.view.ExamineListContact;

public class ExamineListPresenter extends BasePresenter<ExamineListContact.View, IExamineListModel<ExamineListContact.Presenter>> implements ExamineListContact.Presenter {
    public ExamineListPresenter(ExamineListContact.View view) {
        attachView(view);
        attachModel(new ExamineListModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestExamineList(String checkId, String checkDate, String equipId) {
        // All three values go to the model unchanged. Null or empty values are not checked here.
        mModel.requestExamineList(checkId, checkDate, equipId, this);
    }

    @Override
    public void loadExamineListSuccess(ExamineListInfo bean) {
        // When no view is set, the result is dropped instead of causing a NullPointerException.
        if (mView != null) {
            mView.showExamineListSuccess(bean);
        }
    }

    @Override
    public void loadExamineListFail(String msg) {
        if (mView != null) {
            mView.showExamineListFail(msg);
        }
    }
}
