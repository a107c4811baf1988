/*
 * Requests a single ManInfo record, with no parameters, and relays it to the view. Unlike the list
 * presenters, success carries one record rather than a list. The constructor attaches the view and
 * a CurrentInfoModel. requestCurrentInfo hands this presenter to the model, and each callback
 * forwards only when a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.ICurrentInfoModel;
import com.meltanix.xunjian.mvp.model.impl.CurrentInfoModel;
import com.meltanix.xunjian.mvp.view.CurrentUserInfoContact;

public class CurrentUserPresenter extends BasePresenter<CurrentUserInfoContact.View, ICurrentInfoModel<CurrentUserInfoContact.Presenter>> implements CurrentUserInfoContact.Presenter {
    public CurrentUserPresenter(CurrentUserInfoContact.View view) {
        attachView(view);
        attachModel(new CurrentInfoModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestCurrentInfo() {
        mModel.requestCurrentInfo(this);
    }

    @Override
    public void loadCurrentInfoSuccess(ManInfo info) {
        if (mView != null) {
            mView.showCurrentInfoSuccess(info);
        }
    }

    @Override
    public void loadCurrentInfoFail(String msg) {
        if (mView != null) {
            mView.showCurrentInfoFail(msg);
        }
    }
}
