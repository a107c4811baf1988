/*
 * Fetches a page of received messages through MsgReceiveModel and shows them or an error on the
 * view. requestReceiveMsg hands the page and size to the model with this presenter as the
 * receiver. loadReceiveMsg and loadFail relay the outcome and do nothing while mView is null.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.message.ReceiveMsgEntity;
import com.meltanix.xunjian.mvp.model.ISendReceiveMsgModel;
import com.meltanix.xunjian.mvp.model.impl.MsgReceiveModel;
import com.meltanix.xunjian.mvp.view.ReceiveMsgContact;

import java.util.List;

public class MsgReceivePresenter extends BasePresenter<ReceiveMsgContact.View, ISendReceiveMsgModel<ReceiveMsgContact.Presenter>> implements ReceiveMsgContact.Presenter {
    public MsgReceivePresenter(ReceiveMsgContact.View view) {
        attachView(view);
        attachModel(new MsgReceiveModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestReceiveMsg(int page, int size) {
        mModel.request(page,size,this);
    }

    @Override
    public void loadReceiveMsg(List<ReceiveMsgEntity> msgList) {
        if(mView != null){
            mView.showReceiveMsg(msgList);
        }
    }

    @Override
    public void loadFail(String msg) {
        if(mView != null)
            mView.showFail(msg);
    }
}
