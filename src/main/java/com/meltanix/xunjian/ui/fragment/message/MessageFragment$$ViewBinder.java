/*
 * Binds the message fragment's ViewPager and SlidingTabLayout fields to views looked up by id in
 * the source, and clears both fields again on unbind.
 */
package com.meltanix.xunjian.ui.fragment.message;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;
import com.torderex.toolslibrary.view.tab.SlidingTabLayout;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Both views are required, and the quoted field name is the description ButterKnife uses in
     * its error when the id is missing or the cast fails.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        //vp_msg
        View view= (View) finder.findRequiredView(source,R.id.vp_msg,"field 'vpMsg'");
        target.vpMsg = (ViewPager) finder.castView(view,R.id.vp_msg,"field 'vpMsg'");

        //tabMsg
        view = (View) finder.findRequiredView(source,R.id.slid_tablayout,"field 'tabMsg'");
        target.tabMsg = (SlidingTabLayout) finder.castView(view,R.id.slid_tablayout,"field 'tabMsg'");
    }

    @Override public void unbind(T target) {
        target.vpMsg = null;
        target.tabMsg = null;
    }
}
