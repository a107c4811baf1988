/*
 * Fetches one page of check records for a given date and type and shows the result on the view.
 * requestCheckList delegates to a CheckListModel created in the constructor and hands it this
 * presenter. loadCheckListSuccess and loadCheckListFail are the two outcomes, and each is
 * forwarded only while a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.CheckListBean;
import com.meltanix.xunjian.mvp.model.ICheckListModel;
import com.meltanix.xunjian.mvp.model.impl.CheckListModel;
import com.meltanix.xunjian.mvp.view.CheckListContact;

import java.util.List;

public class CheckListPresenter extends BasePresenter<CheckListContact.View, ICheckListModel<CheckListContact.Presenter>> implements CheckListContact.Presenter {
    public CheckListPresenter(CheckListContact.View view) {
        attachView(view);
        attachModel(new CheckListModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestCheckList(String date, String page, String type) {
        // date, page and type are forwarded untouched, so no paging arithmetic or validation
        // happens here.
        mModel.requestCheckList(date, page, type, this);
    }

    @Override
    public void loadCheckListSuccess(List<CheckListBean> beanList) {
        // An empty or null list goes to the view unchanged; deciding how to show it is left to the
        // view.
        if (mView != null) {
            mView.showCheckListSuccess(beanList);
        }
    }

    @Override
    public void loadCheckListFail(String msg) {
        if (mView != null) {
            mView.showCheckListFail(msg);
        }
    }
}
