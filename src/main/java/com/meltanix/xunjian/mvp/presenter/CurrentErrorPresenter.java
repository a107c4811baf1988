/*
 * Pages through current error records and shows each page, or an error, on the view.
 * requestCurrentError forwards the page number and page size to a CurrentErrorModel with this
 * presenter as receiver. The two load methods relay the outcome to the view when one is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.CurrentErrorInfo;
import com.meltanix.xunjian.mvp.model.ICurrentErrorModel;
import com.meltanix.xunjian.mvp.model.impl.CurrentErrorModel;
import com.meltanix.xunjian.mvp.view.CurrentErrorContact;

import java.util.List;

public class CurrentErrorPresenter extends BasePresenter<CurrentErrorContact.View, ICurrentErrorModel<CurrentErrorContact.Presenter>> implements CurrentErrorContact.Presenter {
    public CurrentErrorPresenter(CurrentErrorContact.View view) {
        attachView(view);
        attachModel(new CurrentErrorModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestCurrentError(String pageNo, String pageSize) {
        // Both paging values stay strings here and get no arithmetic or range check, so a page
        // number of 0 or an empty size is forwarded as given.
        mModel.requestCurrentError(pageNo, pageSize, this);
    }

    @Override
    public void loadCurrentErrorSuccess(List<CurrentErrorInfo> bean) {
        if (mView != null) {
            mView.showCurrentErrorSuccess(bean);
        }
    }

    @Override
    public void loadCurrentErrorFail(String msg) {
        if (mView != null) {
            mView.showCurrentErrorFail(msg);
        }
    }
}
