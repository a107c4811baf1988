/*
 * Wires the views of ChooseCheckActivity's layout into its fields and clears them again. bind
 * looks up each view by its resource id in the given source and casts it to the field's type, and
 * unbind sets the same eight fields back to null. Both methods must stay in step with the
 * activity's @Bind fields.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class ChooseCheckActivity$$ViewBinder<T extends ChooseCheckActivity>
        implements ButterKnife.ViewBinder<T>{
    /**
     * Every lookup is required: findRequiredView reports the quoted field description when the id
     * is absent from the source, and castView does the same when the view does not match the field
     * type, so a layout change shows up at bind time rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source){
        View view;
        view = finder.findRequiredView(source, R.id.tv_everyday_check, "field 'mTvEverydayCheck'");
        target.mTvEverydayCheck = finder.castView(view, R.id.tv_everyday_check, "field 'mTvEverydayCheck'");
        view = finder.findRequiredView(source, R.id.tv_weekday_check, "field 'mTvWeekdayCheck'");
        target.mTvWeekdayCheck = finder.castView(view, R.id.tv_weekday_check, "field 'mTvWeekdayCheck'");
        view = finder.findRequiredView(source, R.id.tv_month_check, "field 'mTvMonthCheck'");
        target.mTvMonthCheck = finder.castView(view, R.id.tv_month_check, "field 'mTvMonthCheck'");
        view = finder.findRequiredView(source, R.id.tv_examine_check, "field 'mTvExamineCheck'");
        target.mTvExamineCheck = finder.castView(view, R.id.tv_examine_check, "field 'mTvExamineCheck'");
        view = finder.findRequiredView(source, R.id.ll_area_program, "field 'mLlAreaProgram'");
        target.mLlAreaProgram = finder.castView(view, R.id.ll_area_program, "field 'mLlAreaProgram'");
        view = finder.findRequiredView(source, R.id.tv_begin_check, "field 'mTvBeginCheck'");
        target.mTvBeginCheck = finder.castView(view, R.id.tv_begin_check, "field 'mTvBeginCheck'");
        view = finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
        target.tvChooseDate = finder.castView(view, R.id.tv_choose_date, "field 'tvChooseDate'");
        view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate'");
        target.llChooseDate = finder.castView(view, R.id.ll_choose_date, "field 'llChooseDate'");
    }
    
    /**
     * Drops the view references once the views are gone; any field added to bind needs a matching
     * null assignment here.
     */
    @Override public void unbind(T target){
        target.mTvEverydayCheck = null;
        target.mTvWeekdayCheck = null;
        target.mTvMonthCheck = null;
        target.mTvExamineCheck = null;
        target.mLlAreaProgram = null;
        target.mTvBeginCheck = null;
        target.tvChooseDate = null;
        target.llChooseDate = null;
    }
}
