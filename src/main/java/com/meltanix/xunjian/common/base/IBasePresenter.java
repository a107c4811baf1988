/*
 * Presenter contract with a single argument-less cancel call.
 */
package com.meltanix.xunjian.common.base;

public interface IBasePresenter {
    void cancel();
}
