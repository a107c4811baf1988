/*
 * Copies views from a layout into the fields of a MainActivity and clears them again. bind looks
 * up each view by resource id through the butterknife Finder, casts it to the field's type and
 * assigns it, and unbind sets the same thirteen fields back to null. bind must run before the
 * activity touches any of these fields, and after unbind they are all null.
 */
package com.meltanix.xunjian;

import android.view.View;

public class MainActivity$$ViewBinder<T extends com.meltanix.xunjian.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. The Finder raises an error if the id is absent from source, and the
     * quoted text names the field in that error, so a missing or mistyped view points to the right
     * field. The view local is reused for every lookup.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.fl_right, "field 'mFlRight'");
        target.mFlRight = finder.castView(view, R.id.fl_right, "field 'mFlRight'");
        view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.main_tv_worktable, "field 'mTvWorktable'");
        target.mTvWorktable = finder.castView(view, R.id.main_tv_worktable, "field 'mTvWorktable'");
        view = finder.findRequiredView(source, R.id.main_tv_message, "field 'mTvMessage'");
        target.mTvMessage = finder.castView(view, R.id.main_tv_message, "field 'mTvMessage'");
        view = finder.findRequiredView(source, R.id.main_ll_entrance, "field 'mLlEntrance'");
        target.mLlEntrance = finder.castView(view, R.id.main_ll_entrance, "field 'mLlEntrance'");
        view = finder.findRequiredView(source, R.id.main_tv_communication, "field 'mTvCommunication'");
        target.mTvCommunication = finder.castView(view, R.id.main_tv_communication, "field 'mTvCommunication'");
        view = finder.findRequiredView(source, R.id.main_tv_more, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.main_tv_more, "field 'mTvMore'");
        view = finder.findRequiredView(source, R.id.tv_floatation, "field 'mTvFloatation'");
        target.mTvFloatation = finder.castView(view, R.id.tv_floatation, "field 'mTvFloatation'");
        view = finder.findRequiredView(source, R.id.iv_event_mask, "field 'ivEventMask'");
        target.ivEventMask = finder.castView(view, R.id.iv_event_mask, "field 'ivEventMask'");
        view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.main_viewpager, "field 'mViewpager'");
        // viewMsg is declared as a plain View, so it is assigned directly with no cast step.
        view = finder.findRequiredView(source, R.id.view_msg, "field 'viewMsg'");
        target.viewMsg = view;
        view = finder.findRequiredView(source, R.id.iv_msg_mask, "field 'ivMsgMask'");
        target.ivMsgMask = finder.castView(view, R.id.iv_msg_mask, "field 'ivMsgMask'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity keeps no view references
     * afterwards; any use of these fields after this call sees null.
     */
    @Override public void unbind(T target) {
        target.mFlContent = null;
        target.mFlRight = null;
        target.mDrawerLayout = null;
        target.mTvWorktable = null;
        target.mTvMessage = null;
        target.mLlEntrance = null;
        target.mTvCommunication = null;
        target.mTvMore = null;
        target.mTvFloatation = null;
        target.ivEventMask = null;
        target.mViewpager = null;
        target.viewMsg = null;
        target.ivMsgMask = null;
    }
}
