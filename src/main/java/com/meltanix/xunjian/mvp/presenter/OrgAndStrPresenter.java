/*
 * Loads a list of OrgData through OrgAndStrModel and shows it or an error on the view. The request
 * takes no arguments and passes this presenter as the receiver. loadOrgAndStrSuccess and
 * loadOrgAndStrFail relay the outcome and do nothing while mView is null.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.OrgData;
import com.meltanix.xunjian.mvp.model.IOrgAndStrModel;
import com.meltanix.xunjian.mvp.model.impl.OrgAndStrModel;
import com.meltanix.xunjian.mvp.view.OrgAndStrContact;

import java.util.List;

public class OrgAndStrPresenter extends BasePresenter<OrgAndStrContact.View, IOrgAndStrModel<OrgAndStrContact.Presenter>> implements OrgAndStrContact.Presenter {

    public OrgAndStrPresenter(OrgAndStrContact.View view) {
        attachView(view);
        attachModel(new OrgAndStrModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestOrgAndStr() {
        mModel.requestOrgAndStr(this);
    }

    @Override
    public void loadOrgAndStrSuccess(List<OrgData> data) {
        // An empty or null list is handed to the view as it arrives.
        if (mView != null) {
            mView.showOrgAndStrSuccess(data);
        }
    }

    @Override
    public void loadOrgAndStrFail(String msg) {
        if (mView != null) {
            mView.showOrgAndStrFail(msg);
        }
    }
}
