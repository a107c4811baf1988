/*
 * Base for the app's activities. onCreate inflates the layout id the subclass returns; the
 * overridden setContentView also looks up the toolbar through ToolbarHelper. onCreate then applies
 * the slide-in animation and binds ButterKnife views. Resume and pause report to MobclickAgent
 * analytics, and resume also records the activity as the application's current one unless it is
 * LoginActivity. The title, back-button and colour helpers act only once the helper or toolbar
 * exists, and onDestroy clears them. addLoadView places one shared LoaderView behind the other
 * children of a given container.
 */
package com.meltanix.xunjian.common.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.meltanix.xunjian.LoginActivity;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.MyApplication;
import com.meltanix.xunjian.common.customview.LoaderView;
import com.meltanix.xunjian.common.utils.ToolbarHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;
    private Activity mCurrentActivity;
    private ToolbarHelper mToolbarHelper;
    protected Toolbar mToolbar;
    protected LoaderView mLoadView;
    public abstract int getContentViewId();
    /**
     * 页面跳转的过渡动画
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind so the views to bind exist; it also fills mToolbar
        // through the overridden setContentView.
        setContentView(getContentViewId());
        mActivity = this;
        // Called during creation so the slide-in animation replaces the default entry transition.
        overridePendingTransition(R.anim.slide_right_activity, R.anim.slide_left_exit_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The login screen is never stored as the application's current activity; every other
        // subclass is stored on each resume.
        if(!(mActivity instanceof LoginActivity))
            {
                MyApplication.setCurrentActivity(mActivity);
            }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any exception from the helper is caught and ignored, so mToolbar keeps its previous
        // value (null on the first call) and the toolbar helpers below do nothing.
        try {
            if (mToolbarHelper == null) {
                mToolbarHelper = new ToolbarHelper();
            }
            mToolbar = mToolbarHelper.getActionToolbar(this);
        } catch (Exception e) {

        }
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The framework title is always set by super, but the toolbar title only once
        // setContentView has created the helper and before onDestroy clears it.
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitleColor(getResources().getColor(android.R.color.white));
            mToolbarHelper.setTitle(title);
        }
    }

    public void setSubTitle(CharSequence title) {
        if (mToolbarHelper != null) {
            mToolbarHelper.setSubTitleColor(getResources().getColor(android.R.color.white));
            mToolbarHelper.setSubTitle(title);
        }
    }

    public void setTitle(CharSequence title, int colorID) {
        super.setTitle(title);
        if (mToolbarHelper != null) {
            // colorID is a colour resource id and is resolved through getResources, not used as a
            // raw colour.
            mToolbarHelper.setTitleColor(getResources().getColor(colorID));
            mToolbarHelper.setTitle(title);
        }
    }

    /**
     * 设置主页面左上角按钮
     */
    protected void setBack(int iconId) {
        if (mToolbar != null) {
            // Tapping the navigation icon calls finish, so the back arrow also plays the exit
            // slide animation.
            mToolbar.setNavigationIcon(iconId);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置页面左上角按钮
     */
    protected void setBack() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.iv_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    protected void setStatusColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * 设置头部视图颜色
     *
     * @param color
     */
    protected void setToolbarColor(int color) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(getResources().getColor(color));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 设置退出动画
        overridePendingTransition(R.anim.slide_left_activity, R.anim.slide_right_exit_activity);
    }

    @Override
    protected void onDestroy() {
        // Nulling these makes setTitle and the toolbar helpers skip any calls that arrive after
        // destruction.
        mToolbarHelper = null;
        mToolbar = null;
        ButterKnife.unbind(this);
        super.onDestroy();

    }

    /**
     * Empty default, so subclasses can pass this as a click listener and override only when they
     * need it.
     */
    @Override
    public void onClick(View v) {

    }

    public  void addLoadView(ViewGroup viewGroup){
            // Created lazily once per activity with the four state layouts; later calls reuse the
            // same instance.
            if(mLoadView == null){
                mLoadView = new LoaderView(mActivity);
                mLoadView.setStateView(R.layout.layout_load_lading,R.layout.layout_load_error,R.layout.layout_load_empty,R.layout.layout_load_no_network);
            }

            // A view that still has a parent cannot be added again, so it is detached from any
            // earlier container first.
            if(mLoadView.getParent() != null){
                ((ViewGroup) mLoadView.getParent()).removeView(mLoadView);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
             // Index 0 puts the loader beneath the container's other children in drawing order,
             // sized to fill the container.
             viewGroup.addView(mLoadView,0,layoutParams);
    }

}
