/*
 * Requests one page of run records from a RunRecordModel and forwards the resulting
 * RunRecordListInfo list or error message to the view. The presenter passes itself to the model,
 * which answers through loadRunRecordSuccess or loadRunRecordFail. cancel uses the same model and
 * presenter pair.
 */
package com.meltanix.xunjian.mvp.presenter.worktable_run;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordListInfo;
import com.meltanix.xunjian.mvp.model.impl.worktable_run.RunRecordModel;
import com.meltanix.xunjian.mvp.model.worktable_run.IRunRecordModel;
import com.meltanix.xunjian.mvp.view.worktable_run.RunRecordContact;

import java.util.List;

public class RunRecordPresenter extends BasePresenter<RunRecordContact.View, IRunRecordModel<RunRecordContact.Presenter>>
        implements RunRecordContact.Presenter {
    public RunRecordPresenter(RunRecordContact.View view) {
        super();
        attachView(view);
        attachModel(new RunRecordModel());
    }

    @Override
    public void requestRunRecord(String pageNo, String pageSize) {
        // pageNo and pageSize are strings that go to the model unchanged. This presenter does no
        // page arithmetic or range checks.
        mModel.requestRunRecord(pageNo, pageSize, this);
    }

    @Override
    public void loadRunRecordSuccess(List<RunRecordListInfo> info) {
        // Results that arrive while mView is null are discarded.
        if (mView != null) {
            mView.showRunRecordSuccess(info);
        }
    }

    @Override
    public void loadRunRecordFail(String msg) {
        if (mView != null) {
            mView.showRunRecordFail(msg);
        }
    }

    /**
     * cancel passes this presenter, the same object given to requestRunRecord.
     */
    @Override
    public void cancel() {
        mModel.cancel(this);
    }
}
