/*
 * Adds no methods and simply joins the area and program contracts, so one implementer serves both.
 */
package com.meltanix.xunjian.mvp.view;

public interface EquipDynamicContact {
    interface Presenter extends CheckAreaContact.Presenter, CheckProgramContact.Presenter {
    }

    interface View extends CheckAreaContact.View, CheckProgramContact.View {

    }
}
