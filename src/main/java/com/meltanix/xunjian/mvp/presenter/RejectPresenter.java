/*
 * Sends a reject request with an id and a remark through RejectModel and shows the resulting
 * message or an error on the view. The id and remark go to the model unchanged, with this
 * presenter as the receiver, and both callbacks do nothing while mView is null.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.IRejectModel;
import com.meltanix.xunjian.mvp.model.impl.RejectModel;
import com.meltanix.xunjian.mvp.view.RejectContact;

public class RejectPresenter extends BasePresenter<RejectContact.View, IRejectModel<RejectContact.Presenter>> implements RejectContact.Presenter {
    public RejectPresenter(RejectContact.View view) {
        attachView(view);
        attachModel(new RejectModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestReject(String id, String remark) {
        mModel.requestReject(id,remark,this);
    }

    @Override
    public void loadRejectSuccess(String msg) {
        if(mView != null)
            mView.showRejectSuccess(msg);
    }

    @Override
    public void loadRejectFail(String msg) {
        if(mView != null)
            mView.showRejectFail(msg);
    }
}
