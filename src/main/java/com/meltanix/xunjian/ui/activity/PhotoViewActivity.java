/*
 * Shows one image full screen in a zoomable view and closes on a single tap. Callers start it
 * through openActivity, which passes the image URL in the url extra. onCreate plays an opening
 * animation and loads that URL, showing a small thumbnail first, and finish plays a closing
 * animation. Every touch reaches the gesture detector before normal dispatch, so a confirmed
 * single tap anywhere on the screen closes it.
 */
package com.meltanix.xunjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseActivity;

public class PhotoViewActivity extends BaseActivity {


    @Bind(R.id.photo_view)
    PhotoView mPhotoView;
    private GestureDetector mGestureDetector;

    @Override
    public int getContentViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_photo_view;
    }

    /**
     * 打开图片查看界面
     */
    public static void openActivity(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity打开动画
        overridePendingTransition(R.anim.photo_show, 0);

        mGestureDetector = new GestureDetector(mActivity, mSimpleOnGestureListener);


        String img = getIntent().getStringExtra("url");
        // A missing or empty url leaves the view without an image.
        if(!TextUtils.isEmpty(img)){
            Glide.with(mActivity)
                    // 加载图片
                    .load(img)
                    // 显示缩略图
                    .thumbnail(0.1f)
                    // 显示到目标控件
                    .into(mPhotoView);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports the event as handled, normal dispatch is skipped; otherwise
        // the event goes on to the views, including the zoom view.
        boolean handled = mGestureDetector.onTouchEvent(ev);
        if (!handled) {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public void finish() {
        // The closing animation is set right after super.finish so that it applies to this
        // activity leaving the screen.
        super.finish();
        // activity关闭动画
        overridePendingTransition(0, R.anim.photo_hide);
    }

    /**
     * 单击时关闭界面
     */
    GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    finish();
                    return true;
                }
            };
}
