/*
 * Drives an equipment chooser: it lists areas, lists the programs of a chosen area, and checks run
 * status for an equipment id on a run date. It holds three models, all built in the constructor.
 * The EquipChooseModel is attached as mModel, an EquipModel handles area and program lookups, and
 * a CheckRunStatusModel handles the status check. The presenter passes itself to each model, so it
 * must satisfy the EquipContract and CheckRunStatusContract presenter types as well as its own.
 * Every load method forwards to the view only while one is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.model.IEquipChooseModel;
import com.meltanix.xunjian.mvp.model.IEquipModel;
import com.meltanix.xunjian.mvp.model.impl.EquipChooseModel;
import com.meltanix.xunjian.mvp.model.impl.EquipModel;
import com.meltanix.xunjian.mvp.model.impl.worktable_run.CheckRunStatusModel;
import com.meltanix.xunjian.mvp.model.worktable_run.ICheckRunStatusModel;
import com.meltanix.xunjian.mvp.view.CheckRunStatusContract;
import com.meltanix.xunjian.mvp.view.EquipChooseContract;
import com.meltanix.xunjian.mvp.view.EquipContract;

import java.util.List;

public class EquipChoosePresenter extends BasePresenter<EquipChooseContract.View, IEquipChooseModel<EquipChooseContract.Presenter>> implements EquipChooseContract.Presenter {
    /**
     * Created eagerly in the constructor, so requestArea, requestProgram and cancel can call it
     * without a null check.
     */
    private IEquipModel<EquipContract.Presenter> mEquipModel;
    /**
     * Also built in the constructor, so check and cancel can use it directly.
     */
    private ICheckRunStatusModel<CheckRunStatusContract.Presenter> mCheckRunStatusModel;

    public EquipChoosePresenter(EquipChooseContract.View view) {
        attachView(view);
        attachModel(new EquipChooseModel());
        mEquipModel = new EquipModel();
        mCheckRunStatusModel = new CheckRunStatusModel();

    }

    @Override
    public void cancel() {
        // All three models are told to cancel for this presenter: the two extra models first, then
        // the attached one.
        mEquipModel.cancel(this);
        mCheckRunStatusModel.cancel(this);
        mModel.cancel(this);
    }

    @Override
    public void requestArea() {
        mEquipModel.getAreas(this);
    }

    @Override
    public void requestProgram(String areaId) {
        // Any area id is forwarded; nothing here requires requestArea to have run first.
        mEquipModel.getProgramById(areaId, this);
    }

    @Override
    public void loadAreas(List<AreaBean> lists) {
        if (mView != null) {
            mView.showAreas(lists);
        }
    }

    @Override
    public void loadPrograms(List<ProgramBean> lists) {
        if (mView != null) {
            mView.showPrograms(lists);
        }
    }

    @Override
    public void loadAreasFail(String msg) {
        if (mView != null) {
            mView.showAreasFail(msg);
        }
    }

    @Override
    public void loadProgramsFail(String msg) {
        if (mView != null) {
            mView.showProgramsFail(msg);
        }
    }

    @Override
    public void check(String runDate, String equipId) {
        mCheckRunStatusModel.check(runDate, equipId, this);
    }

    @Override
    public void loadRunStatus() {
        if (mView != null) {
            mView.showRunStatus();
        }
    }

    @Override
    public void loadRunStatusFail(String msg) {
        if (mView != null) {
            mView.showRunStatusFail(msg);
        }
    }
}
