/*
 * Model contract, same shape as BaseModel: cancel work by tag.
 */
package com.meltanix.xunjian.common.base;

/**
 * 基本model  处理cancel
 */
public interface IBaseModel<T> {
        void cancel(T tag);
}
