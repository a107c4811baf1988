/*
 * Lazy-loading fragment with a presenter and a reusable full-size loader view. The presenter is
 * created in onCreate. Its work is cancelled each time the view is destroyed, but the view
 * reference is detached only in onDestroy. So a fragment whose view is recreated, as in a
 * ViewPager, keeps the same presenter.
 */
package com.meltanix.xunjian.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.customview.LoaderView;

/**
 * 带Presenter的懒加载Fragment基类
 */
public abstract class MvpFragment<P extends BasePresenter> extends LazyLoadFragment {

    protected P mPresenter;
    protected LoaderView mLoadView;
    /**
     * 第一次加载成功后由子类置为true
     */
    protected boolean dataLoaded;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView里就会用到mPresenter，所以在onCreateView之前创建
        mPresenter = createPresenter();
    }

    /**
     * 视图销毁后不再接收未完成请求的回复（回调会用到已解绑的View）
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Only cancel is called here, not detachView. The presenter stays attached for the
            // next onCreateView of this same fragment.
            mPresenter.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.cancel();
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 与BaseActivity.addLoadView相同：加载视图只建一次，作为第一个子View铺满viewGroup
     */
    public void addLoadView(ViewGroup viewGroup) {
        // The loader is built on first use with the context stored in onAttach, and later calls
        // reuse it.
        if (mLoadView == null) {
            mLoadView = new LoaderView(context);
            mLoadView.setStateView(R.layout.layout_load_lading, R.layout.layout_load_error, R.layout.layout_load_empty, R.layout.layout_load_no_network);
        }
        // A View can have only one parent, so it is removed from its previous container first;
        // otherwise addView would throw IllegalStateException.
        if (mLoadView.getParent() != null) {
            ((ViewGroup) mLoadView.getParent()).removeView(mLoadView);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // As child 0 it is drawn first, so the other children of viewGroup draw over it.
        viewGroup.addView(mLoadView, 0, layoutParams);
    }
}
