/*
 * Declares the contract for searching people by keyword within an organisation.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.ManInfo;

import java.util.List;

public interface SearchManContact {

    interface Presenter {

        void loadSearchManFail(String errMsg);

        void loadSearchManSuccess(List<ManInfo> infoList);

        /**
         * The keyword and the organisation id are both strings; results come back as a list of
         * ManInfo.
         */
        void requestSearchMan(String word,String orgId);

    }

    interface View {

        void showSearchManFail(String errMsg);

        void showSearchManSuccess(List<ManInfo> infoList);
    }
}
