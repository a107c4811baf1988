/*
 * Horizontal layout holding an area wheel, an equipment wheel and cancel and confirm buttons
 * inflated from layout_wheel_equip_select. Adapters come from outside; the view reads them back
 * only to turn a wheel position into an AreaBean or ProgramBean. When a wheel stops scrolling, the
 * bean under its current item goes to the matching scroll-finished listener, and the confirm
 * button hands the current equipment bean, or null when there is none, to the confirm listener.
 * Both wheels report change and scroll events to this one object, which tells them apart by
 * comparing wheel references.
 */
package com.meltanix.xunjian.common.customview.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.torderex.toolslibrary.view.wheelview.WheelAdapter;
import com.torderex.toolslibrary.view.wheelview.WheelView;

import java.util.List;

/**
 * 区域，设备选择器
 **/

public class EquipSelectView extends LinearLayout implements
        WheelView.OnWheelScrollListener,
        WheelView.OnWheelChangedListener {
    private WheelView wheelArea;
    private WheelView wheelEquip;
    private TextView btnCancel;
    private TextView btnConfirm;

    private OnAreaScrollFinished mAreaScrollFinished;
    private OnEquipScrollFinished mEquipScrollFinished;

    private OnConfirmClickListener mConfirmClickListener;
    private OnCancelClickListener mCancelClickListener;

    public EquipSelectView(Context context) {
        this(context, null);
    }

    public EquipSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EquipSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        // Inflated with no parent, then added below with explicit params: full width, height
        // wrapped to the content.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_wheel_equip_select, null);
        wheelArea = itemView.findViewById(R.id.wheel_area);
        wheelEquip = itemView.findViewById(R.id.wheel_equip);
        btnCancel = itemView.findViewById(R.id.tv_cancel);
        btnConfirm = itemView.findViewById(R.id.tv_confirm);

        LinearLayout.LayoutParams itemViewP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(itemView, itemViewP);

        // This view is the listener for both wheels; onScrollingFinished works out which one moved
        // by reference.
        wheelArea.addScrollingListener(this);
        wheelArea.addChangingListener(this);
        wheelEquip.addChangingListener(this);
        wheelEquip.addScrollingListener(this);

        setBackgroundColor(Color.WHITE);

        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mConfirmClickListener) {
                    // Confirm passes null when no adapter is set or the equipment list is null or
                    // empty, and otherwise the bean at the current item; with three programs and
                    // the wheel on item 2, the third ProgramBean is passed.
                    WheelAdapter adapter = wheelEquip.getAdapter();
                    if (null != adapter) {
                        // The cast relies on the equipment wheel's adapter having come from
                        // setEquipAdapter, the only place this class sets it.
                        List<ProgramBean> programBeanList = ((WheelEquipAdapter) adapter).getEquipLists();
                        if (null != programBeanList && programBeanList.size() > 0) {
                            ProgramBean bean = ((WheelEquipAdapter) wheelEquip.getAdapter())
                                    .getEquipLists().get(wheelEquip.getCurrentItem());
                            mConfirmClickListener.onClick(bean);
                        } else {
                            mConfirmClickListener.onClick(null);
                        }
                    } else {
                        mConfirmClickListener.onClick(null);
                    }

                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCancelClickListener) {
                    mCancelClickListener.onClick();
                }
            }
        });
    }

    public void setAreaAdapter(WheelAreaAdapter adapter) {
        wheelArea.setAdapter(adapter);
    }

    public void setEquipAdapter(WheelEquipAdapter adapter) {
        wheelEquip.setAdapter(adapter);
    }

    /**
     * The same item and value sizes go to both wheels; the dialog passes the text_size_26px and
     * text_size_36px dimensions.
     */
    public void setTextSize(int itemSize, int valueSize) {
        wheelArea.setTextSize(itemSize, valueSize);
        wheelEquip.setTextSize(itemSize, valueSize);
    }

    public void setTextColor(int itemColor, int valueColor) {
        wheelArea.setTextColor(itemColor, valueColor);
        wheelEquip.setTextColor(itemColor, valueColor);
    }

    public void setAreaScrollFinished(OnAreaScrollFinished scrollFinished) {
        mAreaScrollFinished = scrollFinished;
    }

    public void setEquipScrollFinished(OnEquipScrollFinished scrollFinished) {
        mEquipScrollFinished = scrollFinished;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Position changes are only logged; listeners hear about a choice only once scrolling
        // stops.
        Log.e(wheel.getClass().getSimpleName(), "onChanged");
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        Log.e(wheel.getClass().getSimpleName(), "onScrollingStarted");
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        Log.e(wheel.getClass().getSimpleName(), "onScrollingFinished");
        // The area wheel is checked first and returns, so at most one listener fires per event,
        // and a wheel whose listener is unset fires nothing.
        if (null != mAreaScrollFinished && wheel == wheelArea) {
            // Indexes the adapter's list at the current item, so the area list must hold that
            // position when the wheel stops.
            AreaBean bean = ((WheelAreaAdapter) wheel.getAdapter()).getAreaLists().get(wheel.getCurrentItem());
            mAreaScrollFinished.scrollFinished(bean);
            return;
        }

        if (null != mEquipScrollFinished && wheel == wheelEquip) {
            ProgramBean bean = ((WheelEquipAdapter) wheel.getAdapter()).getEquipLists().get(wheel.getCurrentItem());
            mEquipScrollFinished.scrollFinished(bean);
            return;
        }
    }

    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    public void setCancelClickListener(OnCancelClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    public interface OnAreaScrollFinished {
        void scrollFinished(AreaBean area);
    }

    public interface OnEquipScrollFinished {
        void scrollFinished(ProgramBean program);
    }

    /**
     * Receives the chosen ProgramBean, or null when the equipment wheel has nothing to pick.
     */
    public interface OnConfirmClickListener {
        void onClick(ProgramBean program);
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
