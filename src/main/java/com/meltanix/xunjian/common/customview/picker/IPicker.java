/*
 * Listener contract for the wheel pickers: confirm hands back the chosen value as text, and cancel
 * carries no data.
 */
package com.meltanix.xunjian.common.customview.picker;

/**
 * 控制器接口的Listener
 **/

public interface IPicker {
    void setCancelClickListener(OnCancelClickListener cancelClickListener);

    void setConfirmClickListener(OnConfirmClickListener confirmClickListener);

    interface OnConfirmClickListener {
        void onClick(String valueText);
    }

    interface OnCancelClickListener {
        void onClick();
    }
}
