/*
 * Loads the check programs that belong to one area and forwards them to the view. The area id goes
 * straight to a CheckProgramModel along with this presenter. The success callback hands over the
 * program list and the failure callback an error message; both are skipped when no view is
 * attached.
 */
package com.meltanix.xunjian.mvp.presenter;

import com.meltanix.xunjian.common.base.BasePresenter;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.model.ICheckProgramModel;
import com.meltanix.xunjian.mvp.model.impl.CheckProgramModel;
import com.meltanix.xunjian.mvp.view.CheckProgramContact;

import java.util.List;

public class CheckProgramPresenter extends BasePresenter<CheckProgramContact.View, ICheckProgramModel<CheckProgramContact.Presenter>> implements CheckProgramContact.Presenter {
    public CheckProgramPresenter(CheckProgramContact.View view) {
        attachView(view);
        attachModel(new CheckProgramModel());
    }

    @Override
    public void cancel() {
            mModel.cancel(this);
    }

    @Override
    public void requestCheckProgram(String areaId) {
        // areaId is not validated here, so a null or empty id reaches the model as is.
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
