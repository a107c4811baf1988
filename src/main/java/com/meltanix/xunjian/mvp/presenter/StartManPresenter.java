/*
 * Asks a StartManModel for the list of StartManBean entries and forwards the outcome to the view.
 * The request takes no arguments. The presenter passes itself along, and the model answers through
 * loadStartManSuccess or loadStartManFail, which each show their result only if a view is
 * attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.StartManBean;
import com.meltanix.xunjian.mvp.model.IStartManModel;
import com.meltanix.xunjian.mvp.model.impl.StartManModel;
import com.meltanix.xunjian.mvp.view.StartManContact;

import java.util.List;

public class StartManPresenter extends BasePresenter<StartManContact.View, IStartManModel<StartManContact.Presenter>>
        implements StartManContact.Presenter {
    public StartManPresenter(StartManContact.View view) {
        super();
        attachView(view);
        attachModel(new StartManModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestStartMan() {
        // Nothing is filtered here, so the list that reaches the view is whatever the model
        // supplies.
        mModel.requestStartMan(this);
    }

    @Override
    public void loadStartManSuccess(List<StartManBean> info) {
        // A null mView means the list is discarded.
        if (mView != null) {
            mView.showStartManSuccess(info);
        }
    }

    @Override
    public void loadStartManFail(String msg) {
        if (mView != null) {
            mView.showStartManFail(msg);
        }
    }
}
