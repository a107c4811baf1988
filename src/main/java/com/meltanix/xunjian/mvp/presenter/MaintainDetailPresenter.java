/*
 * Drives a maintenance detail view: loading the detail, an examine request, committing a repair
 * table, listing attachments and uploading an image file. Detail, examine and commit go through
 * the MaintainDetailModel attached in the constructor. Attachments and uploads use two more models
 * that are created on first use and kept in fields. Every request passes this presenter as the
 * receiver, and each load method relays its outcome to the view only when one is set.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.AttachmentEntity;
import com.meltanix.xunjian.mvp.entity.RepairTable;
import com.meltanix.xunjian.mvp.entity.message.MaintainDetailInfo;
import com.meltanix.xunjian.mvp.model.IAttachmentModel;
import com.meltanix.xunjian.mvp.model.IMaintainDetailModel;
import com.meltanix.xunjian.mvp.model.IUploadFileModel;
import com.meltanix.xunjian.mvp.model.impl.AttachmentModel;
import com.meltanix.xunjian.mvp.model.impl.MaintainDetailModel;
import com.meltanix.xunjian.mvp.model.impl.UploadFileModel;
import com.meltanix.xunjian.mvp.view.AttachmentContact;
import com.meltanix.xunjian.mvp.view.MaintainDetailContact;
import com.meltanix.xunjian.mvp.view.UploadFileContact;

import java.io.File;
import java.util.List;

public class MaintainDetailPresenter extends BasePresenter<MaintainDetailContact.View, IMaintainDetailModel<MaintainDetailContact.Presenter>>
        implements MaintainDetailContact.Presenter {

    /**
     * Created lazily by requestAttachments and reused for later calls, so a screen that never
     * lists attachments never builds this model.
     */
    private IAttachmentModel<AttachmentContact.Presenter> mAttachmentModel;
    /**
     * Created lazily on the first upload call and reused afterwards.
     */
    private IUploadFileModel<UploadFileContact.Presenter> mUploadFileModel;

    public MaintainDetailPresenter(MaintainDetailContact.View view) {
        attachView(view);
        attachModel(new MaintainDetailModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void commit(RepairTable table) {
        // The repair table is passed as is, and success is reported through loadCommitSuccess,
        // which carries no data.
        mModel.commitRepair(table, this);
    }

    @Override
    public void requestMaintainDetail(String id) {
        mModel.requestMaintainDetail(id, this);
    }

    @Override
    public void requestMaintainExamine(String id) {
        mModel.requestMaintainExamine(id, this);
    }

    @Override
    public void loadMaintainDetailSuccess(MaintainDetailInfo info) {
        if (mView != null) {
            mView.showMaintainDetailSuccess(info);
        }
    }

    @Override
    public void loadMaintainDetailFail(String msg) {
        if (mView != null) {
            mView.showMaintainDetailFail(msg);
        }
    }

    @Override
    public void loadMaintainExamineSuccess(String result) {
        if (mView != null) {
            mView.showMaintainExamineSuccess(result);
        }
    }

    @Override
    public void loadMaintainExamineFail(String msg) {
        if (mView != null) {
            mView.showMaintainExamineFail(msg);
        }
    }

    @Override
    public void loadCommitSuccess() {
        if (mView != null) {
            mView.showCommitSuccess();
        }
    }

    @Override
    public void requestAttachments(String id) {
        // The first call builds the attachment model and later calls reuse it, so the id is the
        // only per-call input.
        if(mAttachmentModel == null)
            mAttachmentModel = new AttachmentModel();
        mAttachmentModel.getAttachments(id, this);
    }

    @Override
    public void loadAttatchSuccess(List<AttachmentEntity.Attachment> attachments) {
        if (mView != null) {
            mView.showAttachSuccess(attachments);
        }
    }

    @Override
    public void loadAttatchFail(String msg) {
        if (mView != null) {
            mView.showAttachFail(msg);
        }
    }

    /**
     * This general failure callback goes to showFail on the view rather than to one of the
     * specific failure methods.
     */
    @Override
    public void loadFail(String msg) {
        if (mView != null) {
            mView.showFail(msg);
        }
    }

    @Override
    public void upload(String id, File img) {
        // This uses the same lazy setup as attachments: one upload model per presenter, made on
        // the first upload.
        if (mUploadFileModel == null) {
            mUploadFileModel = new UploadFileModel();
        }
        mUploadFileModel.upload(id, img, this);
    }

    @Override
    public void loadUploadSuccess() {
        if (mView != null) {
            mView.showUploadSuccess();
        }
    }

    @Override
    public void loadUploadFail(String msg) {
        if (mView != null) {
            mView.showUploadFail(msg);
        }
    }
}
