/*
 * Loads the people for one department code and shows them on the view. The code goes unchanged to
 * a DepManModel, with this presenter as receiver. The success callback forwards the ManInfo list
 * and the failure callback the message, each only while a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.IDepManModel;
import com.meltanix.xunjian.mvp.model.impl.DepManModel;
import com.meltanix.xunjian.mvp.view.DepManContact;

import java.util.List;

public class DepManPresenter extends BasePresenter<DepManContact.View, IDepManModel<DepManContact.Presenter>> implements DepManContact.Presenter {
    public DepManPresenter(DepManContact.View view) {
        attachView(view);
        attachModel(new DepManModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestDepMan(String deptCode) {
        mModel.requestDepMan(deptCode, this);
    }

    @Override
    public void loadDepManSuccess(List<ManInfo> info) {
        if (mView!=null){
            mView.showDepManSuccess(info);
        }
    }

    @Override
    public void loadDepManFail(String msg) {
        if (mView!=null){
            mView.showDepManFail(msg);
        }
    }
}
