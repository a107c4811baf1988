/*
 * Satisfies IEquipChooseModel with an empty cancel, since this class sends no requests to cancel.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.meltanix.xunjian.mvp.model.IEquipChooseModel;
import com.meltanix.xunjian.mvp.view.EquipChooseContract;

public class EquipChooseModel implements IEquipChooseModel<EquipChooseContract.Presenter> {

    @Override
    public void cancel(EquipChooseContract.Presenter presenter) {
    }
}
