/*
 * Publishes a notice and uploads a file, reporting each outcome to the view. Publishing goes
 * through the EntranceNoticeModel attached in the constructor. Uploading goes through a second
 * model held in its own field, which is built only on the first upload. Each of the four callbacks
 * forwards only when a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.IEntranceNoticeModel;
import com.meltanix.xunjian.mvp.model.IUploadFileModel;
import com.meltanix.xunjian.mvp.model.impl.EntranceNoticeModel;
import com.meltanix.xunjian.mvp.model.impl.UploadFileModel;
import com.meltanix.xunjian.mvp.view.EntranceNoticeContact;
import com.meltanix.xunjian.mvp.view.UploadFileContact;

import java.io.File;

public class EntranceNoticePresenter extends BasePresenter<EntranceNoticeContact.View, IEntranceNoticeModel<EntranceNoticeContact.Presenter>> implements EntranceNoticeContact.Presenter {
    /**
     * Stays null until upload is first called, so a screen that never uploads never builds this
     * model.
     */
    private IUploadFileModel<UploadFileContact.Presenter> mUploadFileModel;

    public EntranceNoticePresenter(EntranceNoticeContact.View view) {
        attachView(view);
        attachModel(new EntranceNoticeModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestEntranceNotice(String title, String content, String fileId, String readerType, String reader) {
        // The title, content, file id, reader type and reader go to the model unchanged and in
        // this order.
        mModel.requestEntranceNotice(title, content, fileId, readerType, reader, this);
    }

    @Override
    public void loadEntranceNoticeSuccess(String result) {
        if (mView != null) {
            mView.showEntranceNoticeSuccess(result);
        }
    }

    @Override
    public void loadEntranceNoticeFail(String msg) {
        if (mView != null) {
            mView.showEntranceNoticeFail(msg);
        }
    }

    @Override
    public void upload(String uuid, File file) {
        if (mUploadFileModel == null) {
            mUploadFileModel = new UploadFileModel();
        }
        // This presenter is handed over as the upload model's UploadFileContact.Presenter, which
        // the contract types require it to be.
        mUploadFileModel.upload(uuid, file, this);
    }

    @Override
    public void loadUploadSuccess() {
        // Upload success carries no data, so the view receives only the signal.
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
