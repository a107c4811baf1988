/*
 * Loads one message notice detail by its id and, separately, the attachments under a parent id,
 * then passes each outcome to the view. The detail request uses the MessageInformDetailModel
 * attached in the constructor. Attachments go through an AttachmentModel that is created on the
 * first request and then kept. Both paths pass this presenter to the model, and the view methods
 * are skipped while mView is null.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.AttachmentEntity;
import com.meltanix.xunjian.mvp.entity.message.MessageInformDetailInfo;
import com.meltanix.xunjian.mvp.model.IAttachmentModel;
import com.meltanix.xunjian.mvp.model.IMessageInformDetailModel;
import com.meltanix.xunjian.mvp.model.impl.AttachmentModel;
import com.meltanix.xunjian.mvp.model.impl.MessageInformDetailModel;
import com.meltanix.xunjian.mvp.view.AttachmentContact;
import com.meltanix.xunjian.mvp.view.MessageInformDetailContact;

import java.util.List;

public class MessageInformDetailPresenter extends BasePresenter<MessageInformDetailContact.View, IMessageInformDetailModel<MessageInformDetailContact.Presenter>>
        implements MessageInformDetailContact.Presenter {

    /**
     * Null until requestAttachments first runs; after that the same instance serves every later
     * attachment request.
     */
    private IAttachmentModel<AttachmentContact.Presenter> mAttachmentModel;

    public MessageInformDetailPresenter(MessageInformDetailContact.View view) {
        attachView(view);
        attachModel(new MessageInformDetailModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestMessageInformDetail(String informId) {
        mModel.requestMessageInformDetail(informId, this);
    }

    @Override
    public void loadMessageInformDetailSuccess(MessageInformDetailInfo info) {
        // With no view set, the detail is dropped instead of throwing.
        if (mView != null) {
            mView.showMessageInformDetailSuccess(info);
        }
    }

    @Override
    public void loadMessageInformDetailFail(String msg) {
        if (mView != null) {
            mView.showMessageInformDetailFail(msg);
        }
    }

    @Override
    public void requestAttachments(String parentId) {
        if (mAttachmentModel == null) {
            mAttachmentModel = new AttachmentModel();
        }
        // The parent id is passed unchanged, and this presenter receives the attachment result.
        mAttachmentModel.getAttachments(parentId, this);
    }

    @Override
    public void loadAttatchSuccess(List<AttachmentEntity.Attachment> attachments) {
        if (mView != null) {
            mView.showAttachSuccess(attachments);
        }
    }

    @Override
    public void loadAttatchFail(String msg) {
        // A null view drops the error message instead of throwing.
        if (mView != null)
            mView.showAttachFail(msg);
    }
}
