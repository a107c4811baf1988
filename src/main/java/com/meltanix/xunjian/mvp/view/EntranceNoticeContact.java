/*
 * Extends UploadFileContact, so the same View and Presenter also carry its upload callbacks. On
 * top of those, it adds sending an entrance notice with title, content, fileId and reader fields,
 * which returns a string result.
 */
package com.meltanix.xunjian.mvp.view;

public interface EntranceNoticeContact {
    interface View extends UploadFileContact.View {
        void showEntranceNoticeSuccess(String result);

        void showEntranceNoticeFail(String msg);
    }

    interface Presenter extends UploadFileContact.Presenter {
        void loadEntranceNoticeSuccess(String result);

        void loadEntranceNoticeFail(String msg);

        void requestEntranceNotice(String title, String content, String fileId, String readerType, String reader);
    }
}
