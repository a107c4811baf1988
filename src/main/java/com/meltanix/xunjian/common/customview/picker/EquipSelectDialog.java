/*
 * Bottom dialog for choosing an area and then a device from two wheels in an EquipSelectView, and
 * also the view side of an EquipDynamicContact presenter. On first creation it builds the
 * presenter and the view, passes in the listeners it holds, and asks the presenter for the area
 * list. When areas arrive they fill the area wheel and the first area's programs are requested;
 * the program callback then fills the equipment wheel and sets isSuccess. loadEquipData lets a
 * caller request programs for another area once the presenter exists. onResume docks the window at
 * the bottom at full width.
 */
package com.meltanix.xunjian.common.customview.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.presenter.NoPowerEquipPresenter;
import com.meltanix.xunjian.mvp.view.EquipDynamicContact;

import java.util.List;

/**
 * 设备
 **/

public class EquipSelectDialog extends DialogFragment implements EquipDynamicContact.View {

    private Dialog dialog;
    private EquipSelectView mEquipSelectView;

    private EquipSelectView.OnAreaScrollFinished mAreaScrollFinished;
    private EquipSelectView.OnCancelClickListener mCancelClickListener;
    private EquipSelectView.OnConfirmClickListener mConfirmClickListener;
    private EquipSelectView.OnEquipScrollFinished mEquipScrollFinished;
    /**
     * Created together with the view in onCreateDialog, so it stays null until the dialog is first
     * shown.
     */
    private EquipDynamicContact.Presenter mPresenter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (null == mEquipSelectView) {
            // The presenter is made before the area request below so that request has somewhere to
            // go; its results come back to this fragment's show methods.
            mPresenter = new NoPowerEquipPresenter(this);
            mEquipSelectView = new EquipSelectView(getContext());
            // The four listeners are read from the fields only here, once; setting them after the
            // first show does not update the view.
            mEquipSelectView.setAreaScrollFinished(mAreaScrollFinished);
            mEquipSelectView.setEquipScrollFinished(mEquipScrollFinished);
            mEquipSelectView.setCancelClickListener(mCancelClickListener);
            mEquipSelectView.setConfirmClickListener(mConfirmClickListener);

            mEquipSelectView.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_26px),
                    getResources().getDimensionPixelSize(R.dimen.text_size_36px));

            // Areas are requested only on first creation, so a reused view keeps its loaded wheels
            // instead of reloading them.
            mPresenter.requestCheckArea();
        }

        // A view kept from an earlier showing leaves that dialog before it joins the new one.
        if (null != mEquipSelectView.getParent()) {
            ((ViewGroup) mEquipSelectView.getParent()).removeView(mEquipSelectView);
        }

        dialog = new AlertDialog.Builder(getActivity(), R.style.BottomDialog)
                .setView(mEquipSelectView)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setAreaListener(EquipSelectView.OnAreaScrollFinished scrollFinished) {
        mAreaScrollFinished = scrollFinished;
    }

    public void setEquipListener(EquipSelectView.OnEquipScrollFinished scrollFinished) {
        mEquipScrollFinished = scrollFinished;
    }

    public void setConfirmClickListener(EquipSelectView.OnConfirmClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    public void setCancelClickListener(EquipSelectView.OnCancelClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void showCheckAreaSuccess(List<AreaBean> bean) {
        // A null list or a missing view skips the update; an empty list still installs an empty
        // area adapter but requests no programs.
        if (null != bean && null != mEquipSelectView) {
            mEquipSelectView.setAreaAdapter(new WheelAreaAdapter(bean));
            // 默认加载第一个区域的设备
            if (!bean.isEmpty()) {
                mPresenter.requestCheckProgram(bean.get(0).getAreaid());
            }
        }
    }

    /**
     * A failed area request leaves the wheels as they were.
     */
    @Override
    public void showCheckAreaFail(String error) {

    }

    /**
     * Does nothing until onCreateDialog has built the presenter.
     */
    public void loadEquipData(String areaId) {
        if (null != mPresenter) {
            mPresenter.requestCheckProgram(areaId);
        }
    }

    /**
     * Set true once a program list has been placed on the equipment wheel; nothing in this class
     * sets it back to false.
     */
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public void showCheckProgramSuccess(List<ProgramBean> bean) {
        if (null == bean && null != mEquipSelectView) {
            isSuccess = true;
            mEquipSelectView.setEquipAdapter(new WheelEquipAdapter(bean));
        }

        // Any program list, empty or not, replaces the equipment wheel's adapter and marks
        // success.
        if (null != bean && null != mEquipSelectView) {
            isSuccess = true;
            mEquipSelectView.setEquipAdapter(new WheelEquipAdapter(bean));
        }
    }

    /**
     * A failed program request leaves the equipment wheel as it was.
     */
    @Override
    public void showCheckProgramFail(String error) {

    }
}
