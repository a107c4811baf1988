/*
 * Collects a notice's title, content, photos and reader scope, then uploads the photos and
 * publishes the notice. The radio group sets readerType and, for specific people, opens
 * ChooseManActivity, whose result fills readers and the reader text. Publishing starts every photo
 * upload at once under one fileId. showUploadSuccess counts the replies and calls requestPublish
 * after the last one, and showUploadFail stops the flow the first time an upload fails. The
 * loading dialog opened in publish is closed by that first failure or by the publish result.
 */
package com.meltanix.xunjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.utils.DialogUtil;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.ImageEntity;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.presenter.EntranceNoticePresenter;
import com.meltanix.xunjian.mvp.view.EntranceNoticeContact;
import com.meltanix.xunjian.ui.adapter.FaultRepairPhotoAdapter;
import com.meltanix.xunjian.ui.fragment.GetPhotoFragment;
import com.torderex.toolslibrary.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布信息公告：标题、内容、图片和接收人（"1"全体，"2"本部门，"3"指定人员）；
 * 图片先以同一个 uuid 上传，再以该 uuid 作为 fileId 发布
 */
public class EntranceNoticeActivity extends MvpActivity<EntranceNoticePresenter> implements EntranceNoticeContact.View {

    private static final int REQ_READER = 1;

    private EditText etTitle;
    private EditText etContent;
    private TextView tvReaderMan;

    private FaultRepairPhotoAdapter mPhotoAdapter;
    private List<ImageEntity> images = new ArrayList<>();

    /**
     * Scope sent with the notice; it is "1" until the user picks another option.
     */
    private String readerType = "1";
    /**
     * People picked for scope "3"; they are kept across scope changes, so switching back does not
     * reopen the chooser.
     */
    private ArrayList<ManInfo> readers = new ArrayList<>();

    /**
     * Empty when there are no photos; otherwise the uuid shared by every upload in one publish
     * attempt.
     */
    private String fileId = "";
    /**
     * Successful uploads in the current attempt, compared against the photo count.
     */
    private int uploadCount;
    /**
     * Set by the first failed upload, so later successes never publish and later failures show no
     * further toast.
     */
    private boolean uploadFailed;

    @Override
    public int getContentViewId() {
        return R.layout.activity_entrance_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("信息公告");
        setBack();

        etTitle = (EditText) findViewById(R.id.et_notice_title);
        etContent = (EditText) findViewById(R.id.et_notice_content);
        tvReaderMan = (TextView) findViewById(R.id.tv_reader_man);
        findViewById(R.id.tv_add_photo).setOnClickListener(this);
        findViewById(R.id.tv_notice_publish).setOnClickListener(this);
        tvReaderMan.setOnClickListener(this);

        //已选图片
        RecyclerView rvPhoto = (RecyclerView) findViewById(R.id.rv_notice_photo);
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPhotoAdapter = new FaultRepairPhotoAdapter(this, images);
        rvPhoto.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setDeleteClick(new FaultRepairPhotoAdapter.OnDeleteClick() {
            @Override
            public void onClick(int position) {
                // The position is range-checked before removal, so an index outside the list
                // removes nothing.
                if (position >= 0 && position < images.size()) {
                    images.remove(position);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }
        });

        //接收范围
        RadioGroup rgReader = (RadioGroup) findViewById(R.id.rg_reader);
        rgReader.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_reader_all) {
                    readerType = "1";
                    tvReaderMan.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_reader_dept) {
                    readerType = "2";
                    tvReaderMan.setVisibility(View.GONE);
                } else {
                    readerType = "3";
                    tvReaderMan.setVisibility(View.VISIBLE);
                    // The chooser opens by itself only when nobody has been picked yet; otherwise
                    // the reader text opens it on click.
                    if (readers.size() == 0) {
                        chooseReader();
                    }
                }
            }
        });
    }

    @Override
    protected EntranceNoticePresenter createPresenter() {
        return new EntranceNoticePresenter(this);
    }

    /**
     * 选择接收人（全部人员）
     */
    private void chooseReader() {
        Intent intent = new Intent(this, ChooseManActivity.class);
        // This action does not start with "Run_Test_" and no deptCode is sent, so the chooser
        // lists everyone and allows several people.
        intent.setAction("Notice_Reader");
        startActivityForResult(intent, REQ_READER);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_photo:
                GetPhotoFragment photoFragment = new GetPhotoFragment();
                photoFragment.show(getSupportFragmentManager(), "photo");
                photoFragment.setCallBack(new GetPhotoFragment.GetPhotoCallBack() {
                    @Override
                    public void getPath(String path) {
                        images.add(new ImageEntity(path, true));
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tv_reader_man:
                chooseReader();
                break;
            case R.id.tv_notice_publish:
                publish();
                break;
        }
    }

    /**
     * 有图片时先上传，全部成功后再发布
     */
    private void publish() {
        DialogUtil.showLoading(mActivity, "发布中...", false);
        if (images.size() == 0) {
            fileId = "";
            requestPublish();
            return;
        }
        // Each publish attempt takes a fresh uuid and resets both counters, so a retry after a
        // failure starts over.
        fileId = FileUtils.getUUID();
        uploadCount = 0;
        uploadFailed = false;
        // The uploads are started together and may finish in any order; only the number of
        // successes matters.
        for (ImageEntity image : images) {
            mPresenter.upload(fileId, new File(image.getPath()));
        }
    }

    private void requestPublish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        //拼接接收人ID
        StringBuilder readerBuilder = new StringBuilder();
        // Only scope "3" sends user ids, joined by commas; for example, ids 5 and 8 give "5,8".
        // Scopes "1" and "2" send an empty string.
        if ("3".equals(readerType)) {
            for (int i = 0; i < readers.size(); i++) {
                if (i != readers.size() - 1) {
                    readerBuilder.append(readers.get(i).getUserId() + ",");
                } else {
                    readerBuilder.append(readers.get(i).getUserId());
                }
            }
        }
        mPresenter.requestEntranceNotice(title, content, fileId, readerType, readerBuilder.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getExtras is used without a null check, so the result intent must carry a bundle, as the
        // one from ChooseManActivity does.
        if (requestCode == REQ_READER && resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            ArrayList<ManInfo> reader = extras.getParcelableArrayList("reader");
            if (reader == null || reader.size() == 0) {
                return;
            }
            // The scope is taken from the chooser's result and defaults to "3" when the key is
            // absent.
            readerType = extras.getString("readerType", "3");
            readers.clear();
            readers.addAll(reader);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < readers.size(); i++) {
                if (i != readers.size() - 1) {
                    builder.append(readers.get(i).getUserName() + ",");
                } else {
                    builder.append(readers.get(i).getUserName());
                }
            }
            tvReaderMan.setText(builder.toString());
        }
    }

    @Override
    public void showUploadSuccess() {
        uploadCount++;
        // Publishes only when every photo in this attempt has succeeded and none has failed; for
        // example, with 3 photos the third success calls requestPublish.
        if (!uploadFailed && uploadCount == images.size()) {
            requestPublish();
        }
    }

    @Override
    public void showUploadFail(String errMsg) {
        //只提示一次
        if (!uploadFailed) {
            uploadFailed = true;
            DialogUtil.dismissDialog();
            ToastUtil.show(this, errMsg);
        }
    }

    @Override
    public void showEntranceNoticeSuccess(String result) {
        DialogUtil.dismissDialog();
        ToastUtil.show(this, result);
        // The screen closes only after a successful publish; a failure leaves the form filled in
        // for another try.
        finish();
    }

    @Override
    public void showEntranceNoticeFail(String msg) {
        DialogUtil.dismissDialog();
        ToastUtil.show(this, msg);
    }
}
