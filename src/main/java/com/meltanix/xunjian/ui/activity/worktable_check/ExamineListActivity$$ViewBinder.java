/*
 * Wires ExamineListActivity's views into its fields on bind and clears all six on unbind. Each id
 * is required and, except for the two line views, cast to its field's type; the two methods must
 * list the same fields as the activity's @Bind declarations.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class ExamineListActivity$$ViewBinder<T extends ExamineListActivity>
        implements ButterKnife.ViewBinder<T>{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source){
        View view;
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
        view = finder.findRequiredView(source, R.id.tv_am_examine, "field 'tvAmExamine'");
        target.tvAmExamine = finder.castView(view, R.id.tv_am_examine, "field 'tvAmExamine'");
        view = finder.findRequiredView(source, R.id.view_am_line, "field 'viewAmLine'");
        // The underline views are typed as plain View, so the found view is stored without a cast.
        target.viewAmLine = view;
        view = finder.findRequiredView(source, R.id.tv_pm_examine, "field 'tvPmExamine'");
        target.tvPmExamine = finder.castView(view, R.id.tv_pm_examine, "field 'tvPmExamine'");
        view = finder.findRequiredView(source, R.id.view_pm_line, "field 'viewPmLine'");
        target.viewPmLine = view;
        view = finder.findRequiredView(source, R.id.ll_examine, "field 'llExamine'");
        target.llExamine = finder.castView(view, R.id.ll_examine, "field 'llExamine'");
    }
    
    @Override public void unbind(T target){
        target.mTvHint = null;
        target.tvAmExamine = null;
        target.viewAmLine = null;
        target.tvPmExamine = null;
        target.viewPmLine = null;
        target.llExamine = null;
    }
}
