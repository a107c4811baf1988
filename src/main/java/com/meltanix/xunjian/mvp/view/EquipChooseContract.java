/*
 * Merges EquipContract and CheckRunStatusContract, so one view and one presenter handle area and
 * program loading plus run-status checks.
 */
package com.meltanix.xunjian.mvp.view;

public interface EquipChooseContract {
    interface Presenter extends EquipContract.Presenter,CheckRunStatusContract.Presenter {

    }

    interface View extends EquipContract.View,CheckRunStatusContract.View {

    }
}
