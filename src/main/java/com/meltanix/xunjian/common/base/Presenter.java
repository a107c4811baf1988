/*
 * Presenter contract: attach view and model, detach view, cancel work.
 */
package com.meltanix.xunjian.common.base;

public interface Presenter<V, M> {
        void attachView(V view);   // 绑定View

        void attachModel(M model); // 绑定Model

        void detachView();         // 取消绑定
    void cancel();

}
