/*
 * Binds the receive fragment's RecyclerView, SwipeToLoadLayout and root ViewGroup to views found
 * by id in the source, and nulls all three on unbind.
 */
package com.meltanix.xunjian.ui.fragment.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;

public class ReceiveFragment$$ViewBinder<T extends ReceiveFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, and the quoted field name appears in ButterKnife's error if the id
     * is absent or the view has the wrong type.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        //rvMsg
        View view = (View) finder.findRequiredView(source,R.id.swipe_target,"field 'rvMsg'");
        target.rvMsg = (RecyclerView) finder.castView(view,R.id.swipe_target,"field 'rvMsg'");

        //mSwipeToLoadLayout
        view = (View) finder.findRequiredView(source,R.id.swipe_layout,"field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipe_layout,"field 'mSwipeToLoadLayout'");

        //mRootView
        view = (View) finder.findRequiredView(source,R.id.rootView,"field 'mRootView'");
        target.mRootView = (ViewGroup) finder.castView(view,R.id.rootView,"field 'mRootView'");
    }

    /**
     * Dropping the references here keeps the fragment from holding its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.rvMsg = null;
        target.mSwipeToLoadLayout = null;
        target.mRootView = null;
    }
}
