/*
 * Sends a person search by name and department id to a SearchManModel and passes the reply on to
 * the view. The presenter hands itself to each model call. The model then answers through
 * loadSearchManSuccess with a ManInfo list, or through loadSearchManFail with a message.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.ISearchManModel;
import com.meltanix.xunjian.mvp.model.impl.SearchManModel;
import com.meltanix.xunjian.mvp.view.SearchManContact;

import java.util.List;

public class SearchManPresenter extends BasePresenter<SearchManContact.View, ISearchManModel<SearchManContact.Presenter>>
        implements SearchManContact.Presenter {
    /**
     * The view and the model are both attached here, so requestSearchMan and cancel can use mModel
     * right after construction.
     */
    public SearchManPresenter(SearchManContact.View view) {
        super();
        attachView(view);
        attachModel(new SearchManModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestSearchMan(String name, String deptId) {
        mModel.requestSearchMan(name, deptId, this);
    }

    @Override
    public void loadSearchManSuccess(List<ManInfo> info) {
        // When mView is null the list is dropped instead of causing a failure.
        if (mView != null) {
            mView.showSearchManSuccess(info);
        }
    }

    @Override
    public void loadSearchManFail(String msg) {
        if (mView != null) {
            mView.showSearchManFail(msg);
        }
    }
}
