/*
 * Shows the signed-in user's portrait, name, department, type and mobile number in a drawer panel,
 * and handles portrait change and logout. initView asks the CurrentUserPresenter for the user and
 * creates an UploadPortraitPresenter. Their answers arrive through the View callbacks, which load
 * the portrait with Glide as a circle and fill the text views. Tapping the portrait opens a
 * GetPhotoFragment and uploads the file path it returns. Tapping logout clears the stored login
 * state and cookie and then tells the host through OnOutClickListener.
 */
package com.meltanix.xunjian.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.CropCircleTransformation;
import com.meltanix.xunjian.common.MyApplication;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.MvpFragment;
import com.meltanix.xunjian.common.utils.LogUtil;
import com.meltanix.xunjian.common.utils.PreferencesUtil;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.entity.PhotoBean;
import com.meltanix.xunjian.mvp.presenter.CurrentUserPresenter;
import com.meltanix.xunjian.mvp.presenter.UploadPortraitPresenter;
import com.meltanix.xunjian.mvp.view.CurrentUserInfoContact;
import com.meltanix.xunjian.mvp.view.UploadPortraitContact;

import java.io.File;

public class RightContentFragment extends MvpFragment<CurrentUserPresenter>implements CurrentUserInfoContact.View,UploadPortraitContact.View{
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_department)
    TextView mTvDepartment;
    @Bind(R.id.tv_position)
    TextView mTvPosition;
    @Bind(R.id.tv_telephone)
    TextView mTvTelephone;
    @Bind(R.id.tv_login_out)
    TextView mIvLoginOut;
    FragmentTransaction mTransaction;


    private UploadPortraitPresenter porPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root gets no layout params from container.
        return inflater.inflate(R.layout.fragment_drawer_right, null);
    }

    @Override
    public void initView(View view) {
        // Returning true consumes every touch on the panel, so touches on its empty areas do not
        // fall through to views beneath it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        mTransaction = getFragmentManager().beginTransaction();
        // The answer comes back through showCurrentInfoSuccess or showCurrentInfoFail below.
        mPresenter.requestCurrentInfo();
        // Created before setClick so that the portrait click handler already has an upload
        // presenter.
        porPresenter = new UploadPortraitPresenter(this);
        setClick();

    }

    @Override
    protected CurrentUserPresenter createPresenter() {
        return new CurrentUserPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showCurrentInfoSuccess(ManInfo manInfo) {
        // A null result leaves every view as it was.
        if(manInfo!=null){
            String url=manInfo.getPhoto();
            // A relative photo path is prefixed with BASE_PHOTO_SERVER; for example "a.jpg"
            // becomes BASE_PHOTO_SERVER + "a.jpg". An empty path falls back to the app icon, and
            // both branches crop the image to a circle with the app icon as placeholder and error
            // image.
            if(!StringUtils.isEmpty(url)){
                url= UrlConstant.BASE_PHOTO_SERVER+url;
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.app_icon)
                        .error(R.mipmap.app_icon)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(mIvIcon);
            }else{
                Glide.with(context)
                        .load(R.mipmap.app_icon)
                        .placeholder(R.mipmap.app_icon)
                        .error(R.mipmap.app_icon)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(mIvIcon);
            }
            mTvDepartment.setText(manInfo.getDept());
            mTvName.setText(manInfo.getUserName());
            mTvPosition.setText(manInfo.getUserType());
            mTvTelephone.setText(manInfo.getMobile());
        }
    }

    @Override
    public void showCurrentInfoFail(String message) {
        ToastUtil.show(context,message);
    }

    //定义回调函数
    public interface OnOutClickListener {
        /**
         * Called after logout has cleared the login state and the cookie.
         */
        void outClick();
    }

    //定义变量
    public OnOutClickListener listener;

    //提供set方法，传递变量
    public void setOutListener(OnOutClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fragment itself is the click listener, and onClick tells the two views apart by id. This
     * must run after the views are bound.
     */
    private void setClick() {
        mIvIcon.setOnClickListener(this);
        mIvLoginOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id switch here runs.
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_icon:
                GetPhotoFragment photoFragment= new GetPhotoFragment();
                photoFragment.show(getFragmentManager(),"photo");
                // The path the dialog returns is wrapped in a File and uploaded. The result
                // arrives in showPortraitSuccess or showPortraitFail.
                photoFragment.setCallBack(new GetPhotoFragment.GetPhotoCallBack() {
                    @Override
                    public void getPath(String path) {
                        LogUtil.d(path);
                        porPresenter.requestPortrait(new File(path));
                    }
                });
                break;
            case R.id.tv_login_out:
                // Login state and the "cookie" entry of the "appcookie" preferences are cleared
                // before the listener runs, so the host sees a logged-out state.
                UserUtil.saveLoginStatus(false);
                PreferencesUtil.saveString(MyApplication.getContext(),"appcookie","cookie",null);
                if(listener!=null){
                    listener.outClick();
                }
                break;
        }
    }

    @Override
    public void showPortraitSuccess(PhotoBean photo) {
        // Uses the same URL rule as showCurrentInfoSuccess, applied to the path the upload
        // returns.
        String url=photo.getPhoto();
        if(!StringUtils.isEmpty(url)){
            url= UrlConstant.BASE_PHOTO_SERVER+url;
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(mIvIcon);
        }else{
            Glide.with(context)
                    .load(R.mipmap.app_icon)
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(mIvIcon);
        }
    }

    @Override
    public void showPortraitFail(String message) {
        ToastUtil.show(context,message);
    }
}
