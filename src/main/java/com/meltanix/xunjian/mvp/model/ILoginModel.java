/*
 * Declares login, which takes a User entity and a listener of type T.
 */
package com.meltanix.xunjian.mvp.model;

import com.meltanix.xunjian.common.base.BaseModel;
import com.meltanix.xunjian.mvp.entity.User;

/**
 * Describe：登录Model
 */
public interface ILoginModel<T> extends BaseModel<T> {

    void login(User user, T onLoadResultListener);
}
