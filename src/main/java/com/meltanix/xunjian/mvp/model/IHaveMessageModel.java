/*
 * Declares two argument-free requests, requestHaveMessage and requestNotice, each taking only a
 * listener of type T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

public interface IHaveMessageModel<T> extends BaseModel<T> {

    void requestHaveMessage(T onLoadResultListener);

    void requestNotice(T onLoadResultListener);
}
