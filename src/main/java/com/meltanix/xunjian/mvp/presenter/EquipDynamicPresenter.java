/*
 * Loads check areas and the programs of a chosen area, showing each list or error on the view. Its
 * model type is the concrete EquipDynamicModel rather than an interface, and that one model serves
 * both requests. The two paths are independent: requestCheckProgram needs only an area id from the
 * caller. Callbacks forward only when a view is attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.model.impl.EquipDynamicModel;
import com.meltanix.xunjian.mvp.view.EquipDynamicContact;

import java.util.List;

public class EquipDynamicPresenter extends BasePresenter<EquipDynamicContact.View, EquipDynamicModel> implements EquipDynamicContact.Presenter {
    public EquipDynamicPresenter(EquipDynamicContact.View view) {
        attachModel(new EquipDynamicModel());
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
    public void loadCheckAreaSuccess(List<AreaBean> bean) {
        if (mView != null) {
            mView.showCheckAreaSuccess(bean);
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
        // Nothing here requires requestCheckArea to run first; any area id, including null, is
        // forwarded as is.
        mModel.requestCheckProgram(areaId, this);
    }

    @Override
    public void loadCheckProgramSuccess(List<ProgramBean> bean) {
        if (mView != null) {
            mView.showCheckProgramSuccess(bean);
        }
    }

    @Override
    public void loadCheckProgramFail(String msg) {
        if (mView != null) {
            mView.showCheckProgramFail(msg);
        }
    }
}
