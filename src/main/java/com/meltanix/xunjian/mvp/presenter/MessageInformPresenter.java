/*
 * Requests one page of message notices through MessageInformModel and shows the list or an error
 * on the view. The page number and page size arrive as strings and reach the model unchanged, with
 * this presenter as the receiver. The success and failure callbacks pass results on only when a
 * view is set.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.message.MessageInformInfo;
import com.meltanix.xunjian.mvp.model.IMessageInformModel;
import com.meltanix.xunjian.mvp.model.impl.MessageInformModel;
import com.meltanix.xunjian.mvp.view.MessageInformContact;

import java.util.List;

public class MessageInformPresenter extends BasePresenter<MessageInformContact.View, IMessageInformModel<MessageInformContact.Presenter>>
        implements MessageInformContact.Presenter {

    public MessageInformPresenter(MessageInformContact.View view) {
        attachView(view);
        attachModel(new MessageInformModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestMessageInform(String pageNo, String pageSize) {
        // No parsing or range check happens here, so a non-numeric page value reaches the model as
        // given.
        mModel.requestMessageInform(pageNo,pageSize, this);
    }

    @Override
    public void loadMessageInformSuccess(List<MessageInformInfo> info) {
        if (mView != null) {
            mView.showMessageInformSuccess(info);
        }
    }

    @Override
    public void loadMessageInformFail(String msg) {
        if (mView != null) {
            mView.showMessageInformFail(msg);
        }
    }
}
