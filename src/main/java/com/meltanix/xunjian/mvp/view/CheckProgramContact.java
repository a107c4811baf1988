/*
 * Loads the ProgramBean list for one area. The Presenter receives the result, and the View shows
 * it.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;

import java.util.List;

public interface CheckProgramContact {
    interface Presenter {
        void loadCheckProgramSuccess(List<ProgramBean> programs);

        void loadCheckProgramFail(String msg);

        /**
         * EquipDynamicContact joins this contract with CheckAreaContact, which supplies the areas.
         */
        void requestCheckProgram(String areaId);
    }

    interface View {
        void showCheckProgramSuccess(List<ProgramBean> programs);

        void showCheckProgramFail(String msg);
    }
}
