/*
 * Declares the contract for uploading a file under a parent id; MaintainDetailContact extends both
 * of its sides.
 */
package com.meltanix.xunjian.mvp.view;

import java.io.File;

public interface UploadFileContact {

    interface View {

        void showUploadSuccess();

        void showUploadFail(String errMsg);
    }

    interface Presenter {

        /**
         * Success carries no data, only the fact that the upload finished.
         */
        void upload(String parentId, File file);

        void loadUploadSuccess();

        void loadUploadFail(String errMsg);
    }
}
