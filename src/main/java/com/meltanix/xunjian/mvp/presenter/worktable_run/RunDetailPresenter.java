/*
 * Loads one run record's detail by id through a RunDetailModel and shows it on the view. The
 * presenter is passed as the callback target. The model replies through loadRunDetailSuccess with
 * a RunRecordDetailInfo or through loadRunDetailFail with a message, and both reach the view only
 * while mView is non-null.
 */
package com.meltanix.xunjian.mvp.presenter.worktable_run;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordDetailInfo;
import com.meltanix.xunjian.mvp.model.impl.worktable_run.RunDetailModel;
import com.meltanix.xunjian.mvp.model.worktable_run.IRunDetailModel;
import com.meltanix.xunjian.mvp.view.worktable_run.RunRecordDetailContact;

public class RunDetailPresenter extends BasePresenter<RunRecordDetailContact.View, IRunDetailModel<RunRecordDetailContact.Presenter>>
        implements RunRecordDetailContact.Presenter {
    public RunDetailPresenter(RunRecordDetailContact.View view) {
        super();
        attachView(view);
        attachModel(new RunDetailModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestRunDetail(String id) {
        // The id string is passed through without any checks, so an empty or null id goes to the
        // model as it is.
        mModel.requestRunDetail(id, this);
    }

    @Override
    public void loadRunDetailSuccess(RunRecordDetailInfo info) {
        // A null view makes the detail result a no-op.
        if (mView != null) {
            mView.showRunDetailSuccess(info);
        }
    }

    @Override
    public void loadRunDetailFail(String msg) {
        if (mView != null) {
            mView.showRunDetailFail(msg);
        }
    }
}
