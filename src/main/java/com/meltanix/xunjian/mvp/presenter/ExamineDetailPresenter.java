/*
 * Loads the detail of one examination record by its check id and shows it on the view. The model
 * is typed as IRecordDetailModel, with an ExamineDetailModel instance behind it. Success delivers
 * one ExamineDetailInfo and failure a message, each only while a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDetailInfo;
import com.meltanix.xunjian.mvp.model.IRecordDetailModel;
import com.meltanix.xunjian.mvp.model.impl.ExamineDetailModel;
import com.meltanix.xunjian.mvp.view.ExamineDetailContact;

public class ExamineDetailPresenter extends BasePresenter<ExamineDetailContact.View, IRecordDetailModel<ExamineDetailContact.Presenter>> implements ExamineDetailContact.Presenter {
    public ExamineDetailPresenter(ExamineDetailContact.View view) {
        attachView(view);
        attachModel(new ExamineDetailModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestExamineDetail(String checkId) {
        // The presenter and model method names differ, but the checkId and receiver pass through
        // unchanged.
        mModel.requestRecordDetail(checkId, this);
    }

    @Override
    public void loadExamineDetailSuccess(ExamineDetailInfo info) {
        if (mView != null) {
            mView.showExamineDetailSuccess(info);
        }
    }

    @Override
    public void loadExamineDetailFail(String msg) {
        if (mView != null) {
            mView.showExamineDetailFail(msg);
        }
    }
}
