/*
 * Finds the activity's toolbar once, installs it as the support action bar, and then sets text,
 * size and color on its custom title and subtitle views. getActionToolbar must run first: until it
 * finds the toolbar, every setter does nothing because the view fields are still null.
 */
package com.meltanix.xunjian.common.utils;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.meltanix.xunjian.R;

public class ToolbarHelper {

    private Toolbar mToolbar;
    private TextView mTitleView;
    private TextView mSubTitleView;

    public Toolbar getActionToolbar(AppCompatActivity activity) {
        // The lookup is cached, so later calls return the same toolbar even when given another
        // activity.
        if (mToolbar == null) {
            mToolbar = (Toolbar) activity.findViewById(R.id.toolBar);

            if (mToolbar != null) {
                mTitleView = (TextView) mToolbar.findViewById(R.id.toolBarTitle);
                mSubTitleView = (TextView) mToolbar.findViewById(R.id.toolBarSubTitle);

                activity.setSupportActionBar(mToolbar);

                // Hides the built-in title only when the layout has a custom title view, so the
                // two titles are not shown at once.
                if (mTitleView != null) {
                    activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        }
        return mToolbar;
    }

    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setSubTitle(CharSequence title) {
        if (mSubTitleView != null) {
            // Only this text overload makes the subtitle visible; setSubTitle(int) sets text
            // without changing visibility.
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(title);
        }
    }

    public void setTitle(int resId) {
        if (mTitleView != null) {
            mTitleView.setText(resId);
        }
    }

    public void setSubTitle(int resId) {
        if (mSubTitleView != null) {
            mSubTitleView.setText(resId);
        }
    }

    public void setTitleSize(float size) {
        if (mTitleView != null) {
            // The one-argument setTextSize takes scaled pixels (sp).
            mTitleView.setTextSize(size);
        }
    }

    public void setSubTitleSize(float size) {
        if (mSubTitleView != null) {
            mSubTitleView.setTextSize(size);
        }
    }

    public void setTitleColor(int color) {
        if (mTitleView != null) {
            mTitleView.setTextColor(color);
        }
    }

    public void setSubTitleColor(int color) {
        if (mSubTitleView != null) {
            mSubTitleView.setTextColor(color);
        }
    }
}
