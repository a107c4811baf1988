/*
 * upload and commit take no arguments. Both report failure through the same loadFail and showFail
 * path, so a message alone does not show which step failed.
 */
package com.meltanix.xunjian.mvp.view;

public interface FaultRepairRecordContact {

    interface View {
        void showFail(String msg);

        void showUploadSuccess();

        void showCommitSuccess();
    }

    interface Presenter {
        void loadFail(String msg);

        void upload();

        void loadUploadSuccess();

        void commit();

        void loadCommitSuccess();
    }

}
