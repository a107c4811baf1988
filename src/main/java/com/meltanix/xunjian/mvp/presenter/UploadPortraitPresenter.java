/*
 * Uploads a portrait image through an UploadPortraitModel and reports the outcome to the view. The
 * File goes to the model together with this presenter. The model calls back loadPortraitSuccess
 * with a PhotoBean or loadPortraitFail with a message, and each forwards to mView when one is
 * attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.PhotoBean;
import com.meltanix.xunjian.mvp.model.IUploadPortraitModel;
import com.meltanix.xunjian.mvp.model.impl.UploadPortraitModel;
import com.meltanix.xunjian.mvp.view.UploadPortraitContact;

import java.io.File;

public class UploadPortraitPresenter extends BasePresenter<UploadPortraitContact.View, IUploadPortraitModel<UploadPortraitContact.Presenter>>
        implements UploadPortraitContact.Presenter {
    public UploadPortraitPresenter(UploadPortraitContact.View view) {
        super();
        attachView(view);
        attachModel(new UploadPortraitModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestPortrait(File filename) {
        // The File is passed on unchanged, and the presenter does not check it first.
        mModel.requestPortrait(filename, this);
    }

    @Override
    public void loadPortraitSuccess(PhotoBean photo) {
        // With no attached view the PhotoBean is ignored.
        if (mView != null) {
            mView.showPortraitSuccess(photo);
        }
    }

    @Override
    public void loadPortraitFail(String msg) {
        if (mView != null) {
            mView.showPortraitFail(msg);
        }
    }
}
