/*
 * Supports a two-step choice: first load the check areas, then load the check programs for a
 * chosen area id. Both requests go to one NoPowerEquipModel, held as the concrete class rather
 * than an interface, with this presenter as the receiver. Each request has success and failure
 * callbacks that reach the view only when one is set.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.model.impl.NoPowerEquipModel;
import com.meltanix.xunjian.mvp.view.EquipDynamicContact;

import java.util.List;

public class NoPowerEquipPresenter extends BasePresenter<EquipDynamicContact.View, NoPowerEquipModel> implements EquipDynamicContact.Presenter {
    public NoPowerEquipPresenter(EquipDynamicContact.View view) {
        // Here the model is attached before the view, the reverse order of the other presenters in
        // this package.
        attachModel(new NoPowerEquipModel());
        attachView(view);
    }

    @Override
    public void cancel() {
        mModel.cancel(this);
    }

    @Override
    public void requestCheckArea() {
        mModel.requestCheckArea(this);
    }

    @Override
    public void loadCheckAreaSuccess(List<AreaBean> areaBean) {
        if (mView != null) {
            mView.showCheckAreaSuccess(areaBean);
        }
    }

    @Override
    public void loadCheckAreaFail(String msg) {
        if (mView != null) {
            mView.showCheckAreaFail(msg);
        }
    }

    @Override
    public void requestCheckProgram(String areaId) {
        // The area id is passed unchanged and is not checked against the loaded areas.
        mModel.requestCheckProgram(areaId, this);
    }

    @Override
    public void loadCheckProgramSuccess(List<ProgramBean> programBean) {
        if (mView != null) {
            mView.showCheckProgramSuccess(programBean);
        }
    }

    @Override
    public void loadCheckProgramFail(String msg) {
        if (mView != null) {
            mView.showCheckProgramFail(msg);
        }
    }
}
