/*
 * Fragment that calls loadData once its view exists and again each time it becomes visible to the
 * user. isPrepared tracks whether a view exists, and isVisible tracks the last visibility hint.
 * Both flags are left for loadData to check, because either event can arrive first, for example
 * when ViewPager sends the hint before the view is created.
 */
package com.meltanix.xunjian.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类：视图准备好(isPrepared)且可见(isVisible)时才加载数据
 */
public abstract class LazyLoadFragment extends BaseFragment {

    protected boolean isPrepared;
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set only after super.onCreateView returns, so the ButterKnife fields and initView are
        // already done when loadData sees it.
        isPrepared = true;
        loadData();
        return view;
    }

    /**
     * 可见性变化时记录状态，变为可见时尝试加载（loadData自己判断isPrepared && isVisible）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so a later visibility hint does not load into a
        // destroyed view.
        isPrepared = false;
        super.onDestroyView();
    }

    protected abstract void loadData();
}
