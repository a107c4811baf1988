/*
 * Activity base class that asks the subclass for a presenter during onCreate. On destroy, it
 * cancels the presenter's work and detaches the view before the Activity is torn down.
 */
package com.meltanix.xunjian.common.base;

import android.os.Bundle;

/**
 * 带Presenter的Activity基类
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 子类在 super.onCreate 返回后立即使用 mPresenter
        mPresenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // 取消本页面发出的请求，并解绑View
            mPresenter.cancel();
            mPresenter.detachView();
        }
        // super.onDestroy runs last, after the presenter has stopped and let go of the view.
        super.onDestroy();
    }
}
