/*
 * One inspection item row bound to a BeforeElectrifyBean.DataBean, showing its name, a standard
 * text or a check time, a normal or abnormal choice, and a remark. With checkType "1" the row
 * shows the standard text. With "2" it offers a date-time picker, and a choice is saved only after
 * a time is present. Clicking normal, confirming the abnormal dialog, editing the remark or
 * picking a time passes state, item id, remark and time to OnClickSaveCheckListener.saveCheck when
 * one is set, and writes the change into the bound bean. setData(data, checkType) must come before
 * any interaction, because the handlers write into mData.
 */
package com.meltanix.xunjian.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.customview.picker.DateTimePickerDialog;
import com.meltanix.xunjian.common.customview.picker.IPicker;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyBean;
import com.meltanix.xunjian.ui.listener.OnClickSaveCheckListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ElectrifyItemView extends LinearLayout {
    private AlertDialog dialog;
    private TextView tv_name, tv_standard, tv_normal, tv_error;
    /**
     * state is "1" for normal, "2" for abnormal, or whatever status setData read from the bean;
     * checkType is set only by setVisible.
     */
    private String state = "", itemId, remarks, checkType;
    private LinearLayout ll_clickTime;
    private ImageView iv_time;
    private EditText et_remark;
    private LinearLayout ll_normal, ll_error;
    private ImageView iv_normal, iv_error;
    public OnClickSaveCheckListener mOnClickSaveCheckListener;
    /**
     * Latest remark text, sent with every save; it stays "" until the remark field first changes.
     */
    private String currentRemark = "";
    /**
     * Bound bean; the handlers write status, remark and check time back into it.
     */
    private BeforeElectrifyBean.DataBean mData;
    /**
     * The time sent with each save as "yyyy-MM-dd HH:mm:00": set by setData from the stored time
     * (null when there is none) and by the date picker.
     */
    public String checkTime;


    public void setOnClickSaveCheckListener(OnClickSaveCheckListener listener) {
        this.mOnClickSaveCheckListener = listener;
    }

    public ElectrifyItemView(Context context) {
        super(context);
        initView();

    }

    public ElectrifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * format parses the picker and stored "yyyy-MM-dd HH:mm" strings; displayFormat is the
     * shorter display form without the year.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CANADA);
    SimpleDateFormat displayFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CANADA);

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_electrify, this);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_standard = (TextView) view.findViewById(R.id.tv_standard);
        ll_clickTime = view.findViewById(R.id.ll_click_time);
        iv_time = (ImageView) view.findViewById(R.id.iv_time);
        et_remark = (EditText) view.findViewById(R.id.et_remark);
        iv_normal = view.findViewById(R.id.iv_normal);
        iv_error = view.findViewById(R.id.iv_error);
        tv_normal = view.findViewById(R.id.tv_normal);
        tv_error = view.findViewById(R.id.tv_error);

        ll_normal = view.findViewById(R.id.ll_normal);
        ll_error = view.findViewById(R.id.ll_error);

        setClick();


    }

    private void setClick() {
        ll_normal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickSaveCheckListener != null) {
                    // For type "2" the shown time text must be non-empty. It stays empty until
                    // setData finds a stored time or the picker sets one, and until then only a
                    // toast appears.
                    if ("2".equals(checkType))
                    {
                        String time = tv_standard.getText().toString().trim();
                        if (StringUtils.isEmpty(time)) {
                            ToastUtil.show(getContext(), "请选择时间");

                        } else {
                            state = "1";
                            iv_normal.setSelected(true);
                            tv_normal.setSelected(true);
                            iv_error.setSelected(false);
                            tv_error.setSelected(false);
                            mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, checkTime);
                        }
                    } else {
                        state = "1";
                        iv_normal.setSelected(true);
                        tv_normal.setSelected(true);
                        iv_error.setSelected(false);
                        tv_error.setSelected(false);
                        // Types other than "2" always send an empty time.
                        mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, "");
                    }
                    // state is unchanged when the time check failed; needs setData to have been
                    // called first.
                    mData.setCheckStatus(state);
                }

            }
        });
        ll_error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = "谨慎操作提示";
                String message = "确认提交项目异常情况吗?";
                // Abnormal needs confirmation; state and selection change only in the dialog's
                // confirm handler.
                showDialog(getContext(), itemId, title, message);

            }
        });
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Stores the text first, so the saves below and the bean both get the current
                // remark.
                currentRemark = et_remark.getText().toString();
                if (currentRemark != null) {
                    if (mOnClickSaveCheckListener != null) {
                        if ("2".equals(checkType))
                        {
                            String time = tv_standard.getText().toString().trim();
                            if (StringUtils.isEmpty(time)) {
                                ToastUtil.show(getContext(), "请选择时间");

                            } else {
                                mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, checkTime);
                            }
                        } else {
                            mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, "");
                        }
                        // The bean takes the remark even when the time check blocked the save.
                        mData.setRemark(currentRemark);
                    }

                } else if (remarks != null) {
                    if (mOnClickSaveCheckListener != null) {
                        if ("2".equals(checkType))
                        {
                            String time = tv_standard.getText().toString().trim();
                            if (StringUtils.isEmpty(time)) {
                                ToastUtil.show(getContext(), "请选择时间");

                            } else {
                                mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, checkTime);
                            }
                        } else {
                            mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, "");
                        }
                        mData.setRemark(currentRemark);
                    }

                }
            }
        });

    }

    private void openDateDialog() {
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        // The view's context must be an AppCompatActivity, or this cast throws ClassCastException.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
        dialog.setConfirmClickListener(new IPicker.OnConfirmClickListener() {
            @Override
            public void onClick(String date) {
                // Adds zero seconds, so a pick ending in 08:30 is sent as ending in 08:30:00. The
                // bean gets the unpadded string below.
                checkTime = date + ":00";
                try {
                    // If parsing fails, the display, the bean and the save are all skipped, yet
                    // checkTime has already changed and the dialog still closes.
                    tv_standard.setText(displayFormat.format(format.parse(date)));
                    mData.setCheckTime(date);
                    if (mOnClickSaveCheckListener != null) {
                        mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, checkTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
            }
        });

    }

    public void setData(BeforeElectrifyBean.DataBean data) {
        mData = data;
        // Cleared first so text from an earlier binding does not remain when the new item has no
        // standard or time.
        tv_standard.setText("");
        // Reads the last checkType set by setVisible, so the one-argument overload should follow
        // setData(data, checkType) or setVisible.
        if ("1".equals(checkType)) {
            if (data.getCheckStandard() != null) {
                tv_standard.setText(data.getCheckStandard());
            }

        } else if ("2".equals(checkType)) {
            // The field takes the stored time in the form the picker saves, so saves carry it.
            String checkTime = data.getCheckTime();
            this.checkTime = checkTime != null ? checkTime + ":00" : null;
            if (checkTime != null) {
                try {
                    tv_standard.setText(displayFormat.format(format.parse(checkTime)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }
        tv_name.setText(data.getItemName());
        state = data.getCheckStatus();
        // Any non-empty status other than "1" is shown as abnormal.
        if (!StringUtils.isEmpty(state)) {
            if ("1".equals(state)) {
                iv_normal.setSelected(true);
                tv_normal.setSelected(true);
                iv_error.setSelected(false);
                tv_error.setSelected(false);
            } else {
                iv_normal.setSelected(false);
                tv_normal.setSelected(false);
                iv_error.setSelected(true);
                tv_error.setSelected(true);
            }

        } else {
            iv_normal.setSelected(false);
            iv_error.setSelected(false);
            tv_normal.setSelected(false);
            tv_error.setSelected(false);
        }

        itemId = data.getItemId();
        remarks = data.getRemark();
        if (!StringUtils.isEmpty(remarks)) {
            // setText fires the remark TextWatcher, so binding also updates currentRemark and,
            // with a listener set, sends a save (or shows the time toast for type "2").
            et_remark.setText(remarks);
        } else {
            et_remark.setText("");
        }
    }

    public void setData(BeforeElectrifyBean.DataBean data, String checkType) {
        // setVisible must run first so setData sees the new checkType.
        setVisible(checkType);
        setData(data);
    }

    private void setVisible(String checkType) {
        this.checkType = checkType;
        if ("1".equals(checkType)) {

            iv_time.setVisibility(View.GONE);

        } else if ("2".equals(checkType)) {
            iv_time.setVisibility(View.VISIBLE);
            ll_clickTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDateDialog();
                }
            });
        }
    }

    /**
     * Builds the confirmation dialog from a custom layout, shows it and returns it. Cancel only
     * closes it; confirm saves the abnormal state.
     */
    public AlertDialog showDialog(Context context, String itemId, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Null root because the builder hosts the view through setView.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_error_hint, null);

        builder.setView(mView);
        // Kept in a field because both button handlers dismiss the dialog through it.
        dialog = builder.create();
        //初始化一些布局里的控件
        TextView tv_title = (TextView) mView.findViewById(R.id.tv_dialog_title);
        TextView tv_message = (TextView) mView.findViewById(R.id.tv_dialog_message);
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_dialog_cancel);
        TextView tv_ensure = (TextView) mView.findViewById(R.id.tv_dialog_ensure);


        tv_title.setText(title);
        tv_message.setText(message);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // State becomes "2" only when the choice is saved; the dialog closes either way.
                if (mOnClickSaveCheckListener != null) {
                    // Uses the same time rule as the normal button; without a time, only the toast
                    // appears before the dialog closes.
                    if ("2".equals(checkType))
                    {
                        String time = tv_standard.getText().toString().trim();
                        if (StringUtils.isEmpty(time)) {
                            ToastUtil.show(context, "请选择时间");

                        } else {
                            state = "2";
                            iv_normal.setSelected(false);
                            tv_normal.setSelected(false);
                            iv_error.setSelected(true);
                            tv_error.setSelected(true);
                            mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, checkTime);
                        }
                    } else {
                        state = "2";
                        iv_normal.setSelected(false);
                        tv_normal.setSelected(false);
                        iv_error.setSelected(true);
                        tv_error.setSelected(true);
                        mOnClickSaveCheckListener.saveCheck(state, itemId, currentRemark, "");
                    }
                    mData.setCheckStatus(state);
                }
                dialog.dismiss();

            }
        });
        //弹出对话框
        dialog.show();
        return dialog;
    }
}
