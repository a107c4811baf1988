/*
 * Declares the contract for one notice's details, fetched by id, with both sides also inheriting
 * the attachment contract.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.message.MessageInformDetailInfo;

public interface MessageInformDetailContact {

    interface Presenter extends AttachmentContact.Presenter{

        /**
         * The id selects the notice; the result arrives as a MessageInformDetailInfo or as an
         * error string.
         */
        void requestMessageInformDetail(String id);

        void loadMessageInformDetailSuccess(MessageInformDetailInfo info);

        void loadMessageInformDetailFail(String errMsg);
    }

    interface View extends AttachmentContact.View{

        void showMessageInformDetailSuccess(MessageInformDetailInfo info);

        void showMessageInformDetailFail(String errMsg);
    }
}
