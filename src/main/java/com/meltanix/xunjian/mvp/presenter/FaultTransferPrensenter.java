/*
 * Loads a paged list of fault transfer records for one check and passes it to the view. The
 * constructor gives the view and a new FaultTransferModel to the base class. requestList hands the
 * check id, page number and page size to the model with this presenter as the receiver, and
 * loadFaultTransfer or loadFail relay the outcome.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.FaultTransferEntity;
import com.meltanix.xunjian.mvp.model.IFaultTransferModel;
import com.meltanix.xunjian.mvp.model.impl.FaultTransferModel;
import com.meltanix.xunjian.mvp.view.FaultTransferContact;

import java.util.List;

public class FaultTransferPrensenter extends BasePresenter<FaultTransferContact.View, IFaultTransferModel<FaultTransferContact.Presenter>>
        implements FaultTransferContact.Presenter {
    public FaultTransferPrensenter(FaultTransferContact.View view) {
        attachView(view);
        attachModel(new FaultTransferModel());
    }

    @Override
    public void requestList(String checkId, int pageNo, int pageSize) {
        mModel.request(checkId, pageNo, pageSize, this);
    }

    @Override
    public void loadFaultTransfer(List<FaultTransferEntity> bean) {
        // A null view drops the list rather than throwing.
        if (mView != null) {
            mView.showFaultTransfer(bean);
        }
    }

    @Override
    public void loadFail(String msg) {
        if (mView != null) {
            mView.showFail(msg);
        }
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }
}
