/*
 * Generic wrapper exposing a success flag, a message and a typed payload obj. It has getters only
 * and no setters.
 */
package com.meltanix.xunjian.common.base;

/**
 * 服务器返回的统一格式：{"success": true, "msg": "...", "obj": ...}
 */
public class BaseResponse<T> {

    private boolean success;
    private String msg;
    private T obj;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }
}
