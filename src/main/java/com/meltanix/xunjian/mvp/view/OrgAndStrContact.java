/*
 * Declares the contract for loading the organisation structure as a list of OrgData, with success
 * and failure callbacks on both presenter and view.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.OrgData;

import java.util.List;

public interface OrgAndStrContact {

    interface View{

        /**
         * 加载组织结构成功
         */
        void showOrgAndStrSuccess(List<OrgData> orgDataList);

        /**
         * 加载组织结构失败
         */
        void showOrgAndStrFail(String errMsg);
    }

    /**
     * The request takes no arguments, so nothing here narrows which organisations are loaded.
     */
    interface Presenter{

        /**请求组织结构*/
        void requestOrgAndStr();

        /**加载组织结构成功*/
        void loadOrgAndStrSuccess(List<OrgData> orgDataList);

        /**加载组织结构失败*/
        void loadOrgAndStrFail(String errMsg);
    }
}
