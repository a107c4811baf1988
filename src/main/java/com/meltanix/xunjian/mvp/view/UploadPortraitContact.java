package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.PhotoBean;

import java.io.File;

public interface UploadPortraitContact {

    interface View {

        void showPortraitSuccess(PhotoBean imgName);

        void showPortraitFail(String errMsg);
    }

    interface Presenter {

        /**
         * The success value is a PhotoBean, whatever the parameter name imgName suggests.
         */
        void requestPortrait(File file);

        void loadPortraitSuccess(PhotoBean imgName);

        void loadPortraitFail(String errMsg);
    }

}
