package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.AttachmentEntity;

import java.util.List;

/**
 * Contract for loading the attachments of one record identified by parentId.
 */
public interface AttachmentContact {
    interface View {
        void showAttachSuccess(List<AttachmentEntity.Attachment> attacments);

        void showAttachFail(String msg);
    }

    interface Presenter {
        void loadAttatchSuccess(List<AttachmentEntity.Attachment> attachments);

        void loadAttatchFail(String msg);

        /**
         * The outcome arrives through the presenter's success or fail method.
         */
        void requestAttachments(String parentId);
    }
}
