/*
 * Declares one request whose only argument is a listener of type T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;

/**
 * Describe：获取组织机构树形列表
 */
public interface IOrgAndStrModel<T> extends BaseModel<T> {
    void requestOrgAndStr(T onLoadResultListener);
}
