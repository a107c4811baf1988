/*
 * Declares the contract for uploading a portrait image file.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.PhotoBean;

import java.io.File;

public interface UploadPortraitContact {

    interface View {

        void showPortraitSuccess(PhotoBean photo);

        void showPortraitFail(String errMsg);
    }

    interface Presenter {

        /**
         * Unlike UploadFileContact, no parent id is passed, and success returns a PhotoBean.
         */
        void requestPortrait(File file);

        void loadPortraitSuccess(PhotoBean photo);

        void loadPortraitFail(String errMsg);
    }

}
