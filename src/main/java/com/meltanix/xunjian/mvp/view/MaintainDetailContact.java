/*
 * Defines the View/Presenter pair for a maintenance task screen. The presenter takes requests to
 * accept a task, load its details and commit a RepairTable. For each request it declares a success
 * and a failure callback whose argument types match the view's show methods. Both sides also
 * inherit the file-upload and attachment contracts, so one presenter and one view cover the whole
 * screen.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.RepairTable;
import com.meltanix.xunjian.mvp.entity.message.MaintainDetailInfo;

public interface MaintainDetailContact {

    /**
     * Because this view extends both the upload and the attachment views, any implementer must
     * also supply their show callbacks.
     */
    interface View extends UploadFileContact.View, AttachmentContact.View{

        /**
         * 任务受理请求成功
         */
        void showMaintainExamineSuccess(String msg);

        /**
         * 任务受理请求失败
         */
        void showMaintainExamineFail(String errMsg);

        /**
         * 加载检修详情成功
         */
        void showMaintainDetailSuccess(MaintainDetailInfo info);

        /**
         * 加载检修详情失败
         */
        void showMaintainDetailFail(String errMsg);

        /**
         * 加载提交结果成功
         */
        void showCommitSuccess();

        /**
         * 加载提交结果失败
         */
        void showFail(String errMsg);
    }

    /**
     * Commit success takes no argument, unlike accept success and detail success, which carry a
     * message or the loaded info.
     */
    interface Presenter extends UploadFileContact.Presenter,AttachmentContact.Presenter{

        /**
         * 请求确认任务
         */
        void requestMaintainExamine(String id);

        /**
         * 加载任务受理成功
         */
        void loadMaintainExamineSuccess(String msg);

        /**
         * 加载任务受理失败
         */
        void loadMaintainExamineFail(String errMsg);

        /**
         * 请求检修详情
         */
        void requestMaintainDetail(String id);

        /**加载检修详情信息*/
        void loadMaintainDetailSuccess(MaintainDetailInfo info);

        /**加载检修详情信息失败*/
        void loadMaintainDetailFail(String errMsg);


        /**提交检修详情*/
        void commit(RepairTable table);

        /**提交检修详情成功*/
        void loadCommitSuccess();

        /**提交检修详情失败*/
        void loadFail(String errMsg);
    }
}
