/*
 * Loads the record detail for one check id through RecordDetailModel and hands the
 * RecordDetailInfo or an error message to the view. The constructor gives the view and the model
 * to the base class. requestRecordDetail forwards the id with this presenter as the receiver, and
 * both callbacks skip the view when mView is null.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.RecordDetailInfo;
import com.meltanix.xunjian.mvp.model.IRecordDetailModel;
import com.meltanix.xunjian.mvp.model.impl.RecordDetailModel;
import com.meltanix.xunjian.mvp.view.RecordDetailContact;

public class RecordDetailPresenter extends BasePresenter<RecordDetailContact.View, IRecordDetailModel<RecordDetailContact.Presenter>>
        implements RecordDetailContact.Presenter {

    public RecordDetailPresenter(RecordDetailContact.View view) {
        attachView(view);
        attachModel(new RecordDetailModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestRecordDetail(String checkId) {
        mModel.requestRecordDetail(checkId, this);
    }

    @Override
    public void loadRecordDetailSuccess(RecordDetailInfo info) {
        if (mView != null) {
            mView.showRecordDetailSuccess(info);
        }
    }

    @Override
    public void loadRecordDetailFail(String msg) {
        if (mView != null) {
            mView.showRecordDetailFail(msg);
        }
    }
}
