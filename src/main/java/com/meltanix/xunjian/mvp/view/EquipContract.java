/*
 * Covers two loads on one contract. Areas are requested without arguments and programs by areaId.
 * Each load has its own success and fail callbacks, mirrored by show methods on View.
 */
package com.meltanix.xunjian.mvp.view;

import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;

import java.util.List;

public interface EquipContract {
    interface Presenter {
        void loadAreas(List<AreaBean> areas);

        void loadAreasFail(String msg);

        void requestArea();

        void loadPrograms(List<ProgramBean> programs);

        void loadProgramsFail(String msg);

        /**
         * areaId picks the area whose programs are loaded, so the areas are normally requested
         * first.
         */
        void requestProgram(String areaId);
    }

    interface View {
        void showAreas(List<AreaBean> areas);

        void showAreasFail(String msg);

        void showPrograms(List<ProgramBean> programs);

        void showProgramsFail(String msg);
    }
}
