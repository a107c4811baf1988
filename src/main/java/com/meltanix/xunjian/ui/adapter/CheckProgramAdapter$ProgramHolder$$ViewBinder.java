/*
 * Binds the three views of a project row (container, name text and tick image) into a
 * ProgramHolder by id and clears them on unbind.
 */
package com.meltanix.xunjian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

/**
 * findRequiredView fails with the quoted field name if an id is missing from the row layout.
 */
public class CheckProgramAdapter$ProgramHolder$$ViewBinder<T extends CheckProgramAdapter.ProgramHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_item_program, "field 'mRlItemProgram'");
        target.mRlItemProgram = finder.castView(view, R.id.rl_item_program, "field 'mRlItemProgram'");
        view = finder.findRequiredView(source, R.id.tv_item_program, "field 'mTvItemProgram'");
        target.mTvItemProgram = finder.castView(view, R.id.tv_item_program, "field 'mTvItemProgram'");
        view = finder.findRequiredView(source, R.id.iv_item_program, "field 'mIvItemProgram'");
        target.mIvItemProgram = finder.castView(view, R.id.iv_item_program, "field 'mIvItemProgram'");
    }

    @Override
    public void unbind(T target) {
        // Drops the references so the holder no longer points at the row's views.
        target.mRlItemProgram = null;
        target.mTvItemProgram = null;
        target.mIvItemProgram = null;
    }
}
