/*
 * Holds the view and model references given by attachView and attachModel. detachView clears only
 * the view. Each subclass decides what cancel stops.
 */
package com.meltanix.xunjian.common.base;

/**
 * Presenter基类：保存View和Model，子类直接读取mView/mModel
 */
public abstract class BasePresenter<V, M> implements Presenter<V, M> {

    protected V mView;
    protected M mModel;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void attachModel(M model) {
        this.mModel = model;
    }

    /**
     * 解绑后，子类回调中的 mView != null 判断会丢弃迟到的结果
     */
    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public abstract void cancel();
}
