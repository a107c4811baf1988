/*
 * Fetches the full list of people, with no request parameters, and relays the outcome to the
 * attached view. The constructor attaches the view and a new AllManModel. requestAllMan hands this
 * presenter to the model as the receiver, and the two load methods pass either a ManInfo list or
 * an error message on.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.IAllManModel;
import com.meltanix.xunjian.mvp.model.impl.AllManModel;
import com.meltanix.xunjian.mvp.view.AllManContact;

import java.util.List;

public class AllManPresenter extends BasePresenter<AllManContact.View, IAllManModel<AllManContact.Presenter>> implements AllManContact.Presenter {
    public AllManPresenter(AllManContact.View view){
        attachView(view);
        attachModel(new AllManModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestAllMan() {
        mModel.requestAllMan(this);
    }

    @Override
    public void loadAllManSuccess(List<ManInfo> info) {
        // A null view means nothing is attached, so the result is dropped instead of causing a
        // NullPointerException.
        if (mView!=null){
            mView.showAllManSuccess(info);
        }
    }

    @Override
    public void loadAllManFail(String msg) {
        if (mView!=null){
            mView.showAllManFail(msg);
        }
    }
}
