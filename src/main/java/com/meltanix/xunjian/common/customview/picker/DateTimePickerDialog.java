/*
 * Shows a WheelDateTimePicker in a dialog docked at the bottom of the screen, using the
 * BottomDialog style and closing on a touch outside. The picker is created on the first
 * onCreateDialog and held in a field, so each later showing of this fragment puts the same view,
 * with its current state, into a fresh AlertDialog. The confirm and cancel listeners are stored by
 * the setters and handed to the picker only when it is first built, so callers must set them
 * before showing the dialog. onResume stretches the window to the screen width.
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

/**
 * 底部日期时间选择Dialog
 **/

public class DateTimePickerDialog extends DialogFragment {

    /**
     * Filled by onCreateDialog; onResume depends on that call having run first.
     */
    private Dialog dialog;
    private WheelDateTimePicker mWheelDateTimePicker;

    private IPicker.OnConfirmClickListener mConfirmClickListener;
    private IPicker.OnCancelClickListener mCancelClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (null == mWheelDateTimePicker) {
            mWheelDateTimePicker = new WheelDateTimePicker(getContext());
            mWheelDateTimePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_26px),
                    getResources().getDimensionPixelSize(R.dimen.text_size_36px));
            // Only the listeners present now reach the picker; a setter called after the first
            // show has no effect on it.
            mWheelDateTimePicker.setConfirmClickListener(mConfirmClickListener);
            mWheelDateTimePicker.setCancelClickListener(mCancelClickListener);
        }

        // A view kept from an earlier showing leaves that dialog before it joins the new one.
        if (null != mWheelDateTimePicker.getParent()) {
            ((ViewGroup) mWheelDateTimePicker.getParent()).removeView(mWheelDateTimePicker);
        }
        dialog = new AlertDialog.Builder(getActivity(), R.style.BottomDialog)
                .setView(mWheelDateTimePicker)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            // Uses the display width in pixels so the window fills the screen horizontally.
            wlp.width = getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(wlp);
        }
    }

    public void setConfirmClickListener(IPicker.OnConfirmClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    public void setCancelClickListener(IPicker.OnCancelClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }
}
