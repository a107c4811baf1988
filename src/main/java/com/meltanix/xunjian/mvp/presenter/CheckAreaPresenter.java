/*
 * Requests the list of check areas and passes either the list or an error message to the attached
 * view. The constructor wires the view to a fresh CheckAreaModel. requestCheckArea forwards to the
 * model with this presenter as receiver, and each load method does nothing when no view is
 * attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.model.ICheckAreaModel;
import com.meltanix.xunjian.mvp.model.impl.CheckAreaModel;
import com.meltanix.xunjian.mvp.view.CheckAreaContact;

import java.util.List;

public class CheckAreaPresenter extends BasePresenter<CheckAreaContact.View, ICheckAreaModel<CheckAreaContact.Presenter>> implements CheckAreaContact.Presenter {
    public CheckAreaPresenter(CheckAreaContact.View view) {
        attachView(view);
        attachModel(new CheckAreaModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestCheckArea() {
        mModel.requestCheckArea(this);
    }

    @Override
    public void loadCheckAreaSuccess(List<AreaBean> bean) {
        if (mView != null) {
            mView.showCheckAreaSuccess(bean);
        }
    }

    @Override
    public void loadCheckAreaFail(String msg) {
        if (mView != null) {
            mView.showCheckAreaFail(msg);
        }
    }
}
