/*
 * Runs two independent requests through one HaveMessageModel, one for messages and one for a
 * notice. Each request passes this presenter to the model. Each has its own success and failure
 * callbacks that relay to the view. The message success carries a result string, while the notice
 * success carries no value.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.IHaveMessageModel;
import com.meltanix.xunjian.mvp.model.impl.HaveMessageModel;
import com.meltanix.xunjian.mvp.view.IsHaveMessageContact;

public class HaveMessagePresenter extends BasePresenter<IsHaveMessageContact.View, IHaveMessageModel<IsHaveMessageContact.Presenter>>
        implements IsHaveMessageContact.Presenter {
    public HaveMessagePresenter(IsHaveMessageContact.View view) {
        attachView(view);
        attachModel(new HaveMessageModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestHaveMessage() {
        mModel.requestHaveMessage(this);
    }

    @Override
    public void requestHaveNotice() {
        mModel.requestNotice(this);
    }

    @Override
    public void loadHaveMessageSuccess(String result) {
        if (mView != null) {
            mView.showHaveMessageSuccess(result);
        }
    }

    @Override
    public void loadHaveMessageFail(String msg) {
        if (mView != null) {
            mView.showHaveMessageFail(msg);
        }
    }

    @Override
    public void loadHaveNoticeSuccess() {
        // Notice success forwards no data, only the fact that it succeeded, and a null view drops
        // it.
        if (mView != null) {
            mView.showHaveNoticeSuccess();
        }
    }

    @Override
    public void loadHaveNoticeFail(String msg) {
        if (mView != null) {
            mView.showHaveNoticeFail(msg);
        }
    }
}
