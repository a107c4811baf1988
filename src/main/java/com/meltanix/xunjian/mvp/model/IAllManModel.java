/*
 * Declares one request whose only argument is a listener of type T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IAllManModel<T> extends BaseModel<T>{

        void requestAllMan(T onLoadResultListener);
}
