package com.meltanix.xunjian.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载Fragment基类：视图准备好(isPrepared)且可见(isVisible)时才加载数据
 */
public abstract class LazyLoadFragment extends Fragment {

    protected Context context;
    protected boolean isPrepared;
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 宿主Activity，子类会把它强转为AppCompatActivity
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initView(view);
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
        isPrepared = false;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    protected abstract void loadData();
}
