/*
 * Sends a set-start request, made of a flag and a contact id, to a SetStartModel. It returns the
 * model's string result or error message to the view. Each model call receives this presenter, and
 * the model replies through loadSetStartSuccess or loadSetStartFail.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.model.ISetStartModel;
import com.meltanix.xunjian.mvp.model.impl.SetStartModel;
import com.meltanix.xunjian.mvp.view.SetStartContact;

public class SetStartPresenter extends BasePresenter<SetStartContact.View, ISetStartModel<SetStartContact.Presenter>>
        implements SetStartContact.Presenter {
    public SetStartPresenter(SetStartContact.View view) {
        super();
        attachView(view);
        attachModel(new SetStartModel());
    }

    @Override
    public void cancel() {
        // cancel hands the model the same presenter object that requestSetStart passed.
        mModel.cancel(this);
    }

    @Override
    public void requestSetStart(String flag, String contactId) {
        mModel.requestSetStart(flag, contactId, this);
    }

    @Override
    public void loadSetStartSuccess(String result) {
        // Replies are dropped when no view is attached.
        if (mView != null) {
            mView.showSetStartSuccess(result);
        }
    }

    @Override
    public void loadSetStartFail(String msg) {
        if (mView != null) {
            mView.showSetStartFail(msg);
        }
    }
}
