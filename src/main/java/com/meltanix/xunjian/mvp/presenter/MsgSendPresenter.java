/*
 * Fetches a page of sent messages through MsgSendModel, which is typed by the same
 * ISendReceiveMsgModel interface as the received-message side. requestSendMsg forwards the page
 * and size with this presenter as the receiver. loadSendMsg or loadFail pass the outcome to the
 * view when one is set.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.message.SendMsgEntity;
import com.meltanix.xunjian.mvp.model.ISendReceiveMsgModel;
import com.meltanix.xunjian.mvp.model.impl.MsgSendModel;
import com.meltanix.xunjian.mvp.view.SendMsgContact;

import java.util.List;

public class MsgSendPresenter extends BasePresenter<SendMsgContact.View, ISendReceiveMsgModel<SendMsgContact.Presenter>> implements SendMsgContact.Presenter {
    public MsgSendPresenter(SendMsgContact.View view) {
        attachView(view);
        attachModel(new MsgSendModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestSendMsg(int page, int size) {
        mModel.request(page,size,this);
    }

    @Override
    public void loadSendMsg(List<SendMsgEntity> msgList) {
        if(mView != null){
            mView.showSendMsg(msgList);
        }
    }

    @Override
    public void loadFail(String msg) {
        if(mView != null)
            mView.showFail(msg);
    }
}
