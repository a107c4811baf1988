/*
 * Input widget that combines an EditText and a clear button, inflated into a horizontal
 * LinearLayout. The constructor reads the styled attributes into fields, and init then inflates
 * the layout and applies them, so any attribute not set keeps its field default. The widget
 * listens to its own EditText: the clear button is visible only while the field is focused and not
 * empty, and tapping it empties the text. Text-change callbacks are passed on to an optional
 * TextChangeListener.
 */
package com.meltanix.xunjian.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltanix.xunjian.R;

/**
 * 带清空按钮的输入框
 */
public class ClearEditText extends LinearLayout implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * 文字大小
     */
    private int mTextSize = 15;

    /**
     * 提示文字颜色
     */
    private int mTextHintColor = Color.LTGRAY;

    /**
     * 字体颜色
     */
    private int mTextColor = Color.BLACK;

    /**
     * 提示文字
     */
    private CharSequence mTextHint;

    /**
     * 文字内容
     */
    private CharSequence mText;

    /**
     * 最大输入长度
     */
    private int mMaxLength = -1;

    /**
     * 是否单行
     */
    private boolean mSingleLine;

    /**
     * 清空按钮
     */
    private ImageView mClearImageView;

    /**
     * 输入框
     */
    private EditText mEditText;

    /**
     * 文字改变事件
     */
    private TextChangeListener mTextChangeListener;

    /**
     * 获取焦点
     */
    private boolean hasFocus;

    /**
     * Chains to the two-argument form with null attrs, which in turn uses defStyleAttr 0.
     */
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With null attrs the returned array has no indexes, so the loop below does nothing and
        // every field keeps its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText, defStyleAttr,0);
        if (typedArray != null) {
            // getIndexCount and getIndex visit only the attributes actually set, which is why
            // unset ones keep the field defaults.
            int count = typedArray.getIndexCount();
            for (int index = 0; index < count; index++) {
                int attr = typedArray.getIndex(index);
                switch (attr){
                    case R.styleable.ClearEditText_TextHint:
                        mTextHint = typedArray.getString(attr);
                        break;
                    case R.styleable.ClearEditText_Text:
                        mText = typedArray.getString(attr);
                        break;

                    case R.styleable.ClearEditText_SingleLine:
                        mSingleLine = typedArray.getBoolean(attr, false);
                        break;
                    case R.styleable.ClearEditText_MaxLength:
                        mMaxLength = typedArray.getInt(attr, mMaxLength);
                        break;
                    case R.styleable.ClearEditText_TextSize:
                        // getDimensionPixelSize gives pixels, but setTextSize(float) expects sp,
                        // so the value is converted back; for example 30px at scaledDensity 2.0
                        // becomes 15.
                        mTextSize = px2sp(typedArray.getDimensionPixelSize(attr, mTextSize), getContext());
                        break;
                    case R.styleable.ClearEditText_TextColor:
                        mTextColor = typedArray.getColor(attr, mTextColor);
                        break;
                    case R.styleable.ClearEditText_TextHintColor:
                        mTextHintColor = typedArray.getColor(attr, mTextHintColor);
                        break;
                }
            }
        }
        typedArray.recycle();
        // init has to run after the attributes are read because it applies the field values to the
        // inflated EditText.
        init();
        //在Android Studio的visual editer中不兼容自定义View的解析渲染,加入以下判断是为了代码的兼容性.
        if (isInEditMode()) {
            return;
        }
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // inflate attaches the layout to this view, so the findViewById calls below search the
        // inflated children.
        inflate(getContext(), R.layout.layout_clean_edittext, this);
        mEditText = (EditText) findViewById(R.id.content_editview);
        mClearImageView = (ImageView) findViewById(R.id.clean_imageview);
        // This widget acts as the EditText's focus and text listener; that is what drives the
        // clear button's visibility.
        mEditText.setOnFocusChangeListener(this);
        mEditText.addTextChangedListener(this);
        mClearImageView.setOnClickListener(this);

        // A negative value (default -1) adds no length filter; 0 or more limits input to that many
        // characters.
        if (mMaxLength >= 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        mEditText.setMaxWidth(mMaxLength);

        mEditText.setTextColor(mTextColor);
        mEditText.setHintTextColor(mTextHintColor);
        mEditText.setHint(mTextHint);
        // This triggers onTextChanged, but hasFocus is still false and no listener is set yet, so
        // only the text is stored.
        mEditText.setText(mText);
        mEditText.setTextSize(mTextSize);
        mEditText.setSingleLine(mSingleLine);


    }

    /**
     * 获取用户输入内容
     * @return
     */
    public Editable getText() {
        return mEditText.getText();
    }

    /**
     * 设置内容
     * @param charSequence
     */
    public void setText(CharSequence charSequence) {
        mEditText.setText(charSequence);
    }

    public void setText(int resId) {
        mEditText.setText(resId);
    }

    /**
     * 设置清空按钮图标
     * @param id 资源id
     */
    public void setClearImg(int id) {
        mClearImageView.setImageResource(id);
    }


    /**
     * 设置输入框的输入类型
     * @param type
     */
    public void setInputType(int type) {
        mEditText.setInputType(type);
        // This is an exact equality check, so the password mask is set here only when type is
        // exactly this variation value; a combined value such as class plus variation does not
        // match.
        if (type == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    /**
     * 设置提示内容
     * @param charSequence
     */
    public void  setmTextHint(CharSequence charSequence){
        mEditText.setHint(charSequence);
    }

    /**
     * 设置提示内容
     * @param hintId
     */
    public void  setHint(int hintId){
        mEditText.setHint(hintId);
    }

    /**
     * 获取输入框
     * @return 输入框
     */
    public EditText getEdit() {
        return mEditText;
    }

    public ImageView getImageView() {
        return mClearImageView;
    }

    /**
     * 焦点改变的时候 判断是否显示清空按钮
     * @param view
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Stores the focus so onTextChanged knows whether it may toggle the button.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            if (mEditText.getText().toString().length() > 0) {
                mClearImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the button keeps its space in the row.
                mClearImageView.setVisibility(View.INVISIBLE);
            }
        } else {
            mClearImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 文本改变前处理事件
     * @param charSequence
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * 文本改变时处理事件
     * @param charSequence
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only while focused; text set while unfocused, for example from code, leaves the button
        // hidden.
        if (hasFocus) {
            mClearImageView.setVisibility(charSequence.length() > 0 ? VISIBLE : INVISIBLE);
        }


        // Fires for every change, including setText calls and the clear button.
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange();
        }
    }

    /**
     * 文字改变后处理事件
     * @param editable
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (mTextChangeListener != null) {
            mTextChangeListener.afterTextChanged(editable);
        }
    }

    /**
     * 点击按钮清空
     * @param view
     */
    @Override
    public void onClick(View view) {
        // setText(null) empties the field and fires the text callbacks; the button is hidden here
        // as well because onTextChanged changes it only while focused.
        mEditText.setText(null);
        mClearImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置内容改变事件
     * @param listener
     */
    public void setOnTextChange(TextChangeListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        mTextChangeListener = listener;
    }

    /**
     * 文字改变监听
     */
    public interface TextChangeListener {
        void onTextChange();
        void afterTextChanged(Editable editable);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(float pxValue, Context context) {
        // scaledDensity includes the user's font scale, and adding 0.5 rounds to the nearest
        // value; for example 44px at 3.0 gives 14.67 + 0.5, which truncates to 15.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

}
