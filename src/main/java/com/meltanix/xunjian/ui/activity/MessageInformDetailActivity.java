/*
 * Shows one announcement: the signed-in user's avatar, the notice text and issuer, the audience it
 * was sent to, and a grid of attachment images that open full screen when tapped. onCreate reads
 * the notice id and title from the intent extras, loads the avatar, asks the presenter for the
 * detail and sets up the empty attachment grid. When the detail arrives it is kept in mInfo and
 * displayed. If it carries a file id, the presenter is also asked for the attachments, and both
 * attachment callbacks display mInfo again, so they rely on the detail callback having set it
 * first.
 */
package com.meltanix.xunjian.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.CropCircleTransformation;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.AttachmentEntity;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.message.MessageInformDetailInfo;
import com.meltanix.xunjian.mvp.entity.message.ReaderBean;
import com.meltanix.xunjian.mvp.presenter.MessageInformDetailPresenter;
import com.meltanix.xunjian.mvp.view.MessageInformDetailContact;
import com.meltanix.xunjian.ui.adapter.InformDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageInformDetailActivity extends MvpActivity<MessageInformDetailPresenter> implements MessageInformDetailContact.View {


    @Bind(R.id.iv_inform_icon)
    ImageView mIvInformIcon;
    @Bind(R.id.tv_inform_dep)
    TextView mTvInformDep;
    @Bind(R.id.tv_inform_man)
    TextView mTvInformMan;
    @Bind(R.id.tv_inform_time)
    TextView mTvInformTime;
    @Bind(R.id.tv_inform_range)
    TextView mTvInformRange;
    @Bind(R.id.tv_inform_title)
    TextView mTvInformTitle;
    @Bind(R.id.et_inform_content)
    TextView mEtInformContent;
    @Bind(R.id.rv_inform_detail)
    RecyclerView mRvInformDetail;
    @Bind(R.id.ll_attachment)
    LinearLayout mLlAttachment;
    private InformDetailAdapter mAdapter;
    /**
     * Last detail received; set in the success callback and read again by both attachment
     * callbacks.
     */
    private MessageInformDetailInfo mInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_inform_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        String notifyId = getIntent().getStringExtra("InformId");
        String title = getIntent().getStringExtra("InformTitle");
        setTitle(title);
        // The avatar comes from the stored account, not from the issuer. A non-empty photo path is
        // prefixed with BASE_PHOTO_SERVER, an empty one falls back to the app icon, and both
        // branches crop the image to a circle.
        User user = UserUtil.readAccount(this);
        String photo = user.getPhoto();
        photo = UrlConstant.BASE_PHOTO_SERVER + photo;
        if (StringUtils.isEmpty(user.getPhoto())) {
            Glide.with(this)
                    .load(R.mipmap.app_icon)
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon)
                    .bitmapTransform(new CropCircleTransformation(this))//圆形转换
                    .into(mIvInformIcon);
        } else {
            Glide.with(this)
                    .load(photo)
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon)
                    .bitmapTransform(new CropCircleTransformation(this))//圆形转换
                    .into(mIvInformIcon);
        }

        mPresenter.requestMessageInformDetail(notifyId);
        initAttachment();
    }

    private void initAttachment() {
        // Five columns; the decoration below assumes the same count when it drops the right gap at
        // the end of each row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvInformDetail.addItemDecoration(new GridItemDecoration(30, 30));
        mRvInformDetail.setLayoutManager(layoutManager);
        mAdapter = new InformDetailAdapter(this, new ArrayList<String>());
        mRvInformDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The grid holds full URLs built in showAttachSuccess, so the tapped string goes
                // straight to PhotoViewActivity.
                String img = mAdapter.getLists().get(pos);
                PhotoViewActivity.openActivity(mActivity, img);
            }
        });
    }

    /**
     * Offsets are in pixels added around each attachment cell; every cell gets the bottom gap, and
     * every cell but the last of each row of five the right gap.
     */
    class GridItemDecoration extends RecyclerView.ItemDecoration {

        int rightSpace;
        int bottomSpace;

        public GridItemDecoration(int rightSpace, int bottomSpace) {
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Position plus one divisible by 5 marks the last cell of a row: positions 4, 9 and 14
            // get no right gap, while position 3 gets rightSpace.
            if ((parent.getChildLayoutPosition(view) + 1) % 5 == 0) {
                outRect.right = 0;
            } else {
                outRect.right = rightSpace;
            }
            outRect.bottom = bottomSpace;
        }
    }

    @Override
    protected MessageInformDetailPresenter createPresenter() {
        return new MessageInformDetailPresenter(this);
    }


    @Override
    public void showMessageInformDetailSuccess(MessageInformDetailInfo bean) {

        if (bean != null) {
            mInfo = bean;
            // An empty file id skips the attachment request; otherwise the file id goes to the
            // presenter, whose attachment callbacks display mInfo again.
            String fileId = mInfo.getFileId();
            if (TextUtils.isEmpty(fileId)) {
                showData(mInfo);
            } else {
                mPresenter.requestAttachments(fileId);
                //2、通过文件id查找下面的附件
            }

            //1、显示普通信息
            showData(bean);
        }

    }

    private void showData(MessageInformDetailInfo bean) {
        mTvInformTitle.setText(bean.getTitle());
        mEtInformContent.setText(bean.getContent());
        mTvInformTime.setText(bean.getPublishTime());

        // A ReadeType of "1" shows a fixed text for everyone, "2" shows the issuer's department,
        // and any other value lists reader names.
        if ("1".equals(bean.getReadeType())) {
            mTvInformRange.setText("全体");
        } else if ("2".equals(bean.getReadeType())) {
            mTvInformRange.setText(bean.getIssuer().getDept());
        } else {
            List<ReaderBean> reader = bean.getReader();
            List<String> nameList = getReader(reader);
            StringBuilder builder = new StringBuilder();
            // At most three names are shown. With two readers the text is "A,B". With five readers
            // it is the first three entries from getReader, each ending in a comma, followed by
            // four dots, giving "A,B,C,....".
            if (reader.size() < 4) {
                for (int i = 0; i < reader.size(); i++) {
                    builder.append(nameList.get(i));
                }
                mTvInformRange.setText(builder.toString());
            } else {
                for (int i = 0; i < 3; i++) {
                    builder.append(nameList.get(i));
                }
                mTvInformRange.setText(builder.toString() + "....");
            }
        }
        MessageInformDetailInfo.IssuerBean issuer = bean.getIssuer();
        // The issuer line joins user type and name with two dashes, so type "T" and name "N" give
        // "T--N".
        mTvInformMan.setText(issuer.getUserType() + "--" + issuer.getName());
        mTvInformDep.setText(issuer.getDept());
    }

    /**
     * Returns the reader names in order, with every name but the last ending in a comma, so
     * appending them with no separator gives a comma-separated list; an empty input gives an empty
     * list.
     */
    private List<String> getReader(List<ReaderBean> reader) {
        List<String> manList = new ArrayList<>();
        String userName;
        for (int i = 0; i < reader.size(); i++) {
            userName = reader.get(i).getName();
            if (i != (reader.size() - 1)) {
                userName = userName + ",";
            }
            manList.add(userName);
        }

        return manList;
    }

    @Override
    public void showMessageInformDetailFail(String msg) {
        ToastUtil.show(this, msg);
    }


    @Override
    public void showAttachSuccess(List<AttachmentEntity.Attachment> attachments) {
        // Each attachment path is prefixed with BASE_FILE_SERVER; for a null or empty list the
        // section keeps the visibility set in the layout.
        if (attachments != null && attachments.size() > 0) {
            mLlAttachment.setVisibility(View.VISIBLE);
            List<String> imageEntities = new ArrayList<>();
            for (AttachmentEntity.Attachment attachment : attachments) {
                imageEntities.add(UrlConstant.BASE_FILE_SERVER + attachment.getFile_path());
            }
            // Replaces the grid contents rather than appending to them.
            mAdapter.getLists().clear();
            mAdapter.getLists().addAll(imageEntities);
            mAdapter.notifyDataSetChanged();
        }
        showData(mInfo);
    }

    @Override
    public void showAttachFail(String msg) {
        // No message is shown on failure; the detail text is still displayed from mInfo.
        showData(mInfo);
    }

}
