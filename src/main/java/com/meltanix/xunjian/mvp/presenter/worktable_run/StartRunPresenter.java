/*
 * Drives three requests on a single StartRunModel. They start a run for an id, date, equipment and
 * area; save one record item by type; and save and submit the whole record. Every request passes
 * this presenter. The model answers each with its own success or fail callback, and each callback
 * forwards to the matching show method on mView only when a view is attached. Starting a run
 * yields a RunRecordDetailInfo, while the two save requests yield plain strings.
 */
package com.meltanix.xunjian.mvp.presenter.worktable_run;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordDetailInfo;
import com.meltanix.xunjian.mvp.model.impl.worktable_run.StartRunModel;
import com.meltanix.xunjian.mvp.model.worktable_run.IStartRunModel;
import com.meltanix.xunjian.mvp.view.worktable_run.StartRunContact;

public class StartRunPresenter extends BasePresenter<StartRunContact.View, IStartRunModel<StartRunContact.Presenter>>
        implements StartRunContact.Presenter {
    public StartRunPresenter(StartRunContact.View view) {
        super();
        attachView(view);
        attachModel(new StartRunModel());
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestStartRun(String id, String runDate, String equipId, String areaId) {
        // The four arguments are positional strings. Swapping runDate and equipId still compiles
        // but sends the wrong values.
        mModel.requestStartRun(id, runDate, equipId, areaId, this);
    }

    @Override
    public void requestSaveRecordItem(String type, String item) {
        // type and item are passed through as they are, and any encoding of item is left to the
        // caller.
        mModel.requestSaveRecordItem(type, item, this);
    }

    @Override
    public void requestSaveAndSubmit(String type, String id, String offWorkTime, String onTime, String offTime, String hurt, String faultHand, String complaint, String equipRepaired, String summary) {
        // All ten values are strings passed to the model in the same order. Any change in this
        // order must match the model's signature exactly, because the compiler cannot catch two
        // swapped strings.
        mModel.requestSaveAndSubmit(type, id, offWorkTime, onTime, offTime, hurt, faultHand, complaint, equipRepaired, summary, this);
    }

    @Override
    public void loadStartRunSuccess(RunRecordDetailInfo info) {
        // The detail from starting a run reaches the view only if one is attached.
        if (mView != null) {
            mView.showStartRunSuccess(info);
        }
    }

    @Override
    public void loadStartRunFail(String msg) {
        if (mView != null) {
            mView.showStartRunFail(msg);
        }
    }

    /**
     * Item-save results are discarded when mView is null.
     */
    @Override
    public void loadSaveRecordItemSuccess(String result) {
        if (mView != null) {
            mView.showSaveRecordItemSuccess(result);
        }
    }

    @Override
    public void loadSaveRecordItemFail(String msg) {
        if (mView != null) {
            mView.showSaveRecordItemFail(msg);
        }
    }

    /**
     * The submit result follows the same null-view rule as the other callbacks.
     */
    @Override
    public void loadSaveAndSubmitSuccess(String result) {
        if (mView != null) {
            mView.showSaveAndSubmitSuccess(result);
        }
    }

    @Override
    public void loadSaveAndSubmitFail(String msg) {
        if (mView != null) {
            mView.showSaveAndSubmitFail(msg);
        }
    }
}
