/*
 * Shows a repair record form that is either filled in and submitted or loaded for reading and
 * approval, depending on the "action" extra. In fill mode, pickers for equipment, times and people
 * write into the shared RepairTable mTable and the views, and countTotal derives the two
 * durations. commit then uploads the photos one by one before the record is sent. In the other
 * modes, the presenter's detail callback fills the views, shows the approve row only for an audit
 * by the current handler, and requests the attachments when a fileId exists.
 */
package com.meltanix.xunjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.picker.DateTimePickerDialog;
import com.meltanix.xunjian.common.customview.picker.EquipSelectDialog;
import com.meltanix.xunjian.common.customview.picker.EquipSelectView;
import com.meltanix.xunjian.common.customview.picker.IPicker;
import com.meltanix.xunjian.common.customview.picker.TimePickerDialog;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.AttachmentEntity;
import com.meltanix.xunjian.mvp.entity.ImageEntity;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.entity.RepairTable;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.message.MaintainDetailInfo;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.presenter.MaintainDetailPresenter;
import com.meltanix.xunjian.mvp.view.MaintainDetailContact;
import com.meltanix.xunjian.ui.adapter.FaultRepairPhotoAdapter;
import com.meltanix.xunjian.ui.fragment.GetPhotoFragment;
import com.torderex.toolslibrary.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修记录：actionCommit 填写提交，actionAudit 查看并审核，只有 id 时只读
 */
public class RepairRecordWriteActivity extends MvpActivity<MaintainDetailPresenter> implements MaintainDetailContact.View {


    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.tv_form)
    TextView mTvForm;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_stop_time)
    TextView mTvStopTime;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_repair_person)
    TextView tvPersonRepair;
    @Bind(R.id.tv_person_operator)
    TextView tvPersonOperator;
    @Bind(R.id.tv_faultRsn)
    TextView mTvFaultRsn;
    @Bind(R.id.tv_faultSolve)
    TextView mTvFaultSolve;
    @Bind(R.id.tv_maintain_stop_date)
    TextView mTvMaintainStopDate;
    @Bind(R.id.tv_time_total_repair)
    TextView tvTimeTotalRepair;
    @Bind(R.id.tv_time_total_stop)
    TextView tvTimeTotalStop;
    @Bind(R.id.tv_person_other)
    TextView tvPersonOther;
    @Bind(R.id.tv_up_photo)
    TextView mTvUpPhoto;
    @Bind(R.id.rl_msg_examine)
    RelativeLayout mRlMsgExamine;
    @Bind(R.id.tv_examine)
    TextView mTvExamine;
    @Bind(R.id.rv_photo)
    RecyclerView mRvPhoto;
    /**
     * Request codes for ChooseManActivity; onActivityResult uses them to decide which person field
     * and RepairTable value receive the picked people.
     */
    private static final int REQ_REPAIR_MAN = 101;
    private static final int REQ_OPERATOR = 102;
    private static final int REQ_OTHER_MAN = 103;
    /**
     * "actionCommit" selects fill mode; any other value, including null, takes the load path.
     */
    private String action;
    /**
     * The signed-in user's id, compared with the record's current handler to decide whether to
     * show the approve row.
     */
    private String userMan;
    private FaultRepairPhotoAdapter mPhotoAdapter;
    /**
     * Collects picked values during fill mode; commit copies the remaining view texts into it
     * before sending.
     */
    private RepairTable mTable = new RepairTable();
    /**
     * Index of the next photo to upload; commit resets it to 0.
     */
    private int uploadIndex;
    /**
     * Kept for the examine click to send again. It stays null when the screen is opened from the
     * entrance.
     */
    private String repairId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_msg_maintain_detail;
    }


    /**
     * The intent action decides which extras hold the record id. Only the receive and send paths
     * request the detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = UserUtil.readAccount(this);
        userMan = user.getId();
        Intent intent = getIntent();
        action = intent.getStringExtra("action");
        // The photo list is set up before either path, because both the commit uploads and the
        // attachment callback use its adapter.
        initPhoto();
        if (!"actionCommit".equals(action)) {//从接收列表(审核)或发送列表(只读)跳转过来
            repairId = intent.getStringExtra("id");
            // 审核按钮在详情返回经办人后再决定是否显示
            mRlMsgExamine.setVisibility(View.GONE);
            // Turning off focus keeps the cause and method fields from taking input outside fill
            // mode.
            mTvFaultRsn.setFocusable(false);
            mTvFaultSolve.setFocusable(false);
            mPresenter.requestMaintainDetail(repairId);
        } else {//从入口跳转过来，填写
            // Only fill mode makes the other fields clickable, so on the load path their clicks
            // never reach onClick.
            initForm();
        }


        // These listeners are set for every action, so a click must not assume repairId was filled
        // in.
        mRlMsgExamine.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mTvUpPhoto.setOnClickListener(this);
    }

    @Override
    protected MaintainDetailPresenter createPresenter() {
        return new MaintainDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Clicks reach here only while the row is visible: on the commit path it submits, on the
            // receive path repairId was read.
            case R.id.rl_msg_examine:
                if ("actionCommit".equals(action)) {
                    commit();
                } else {
                    mPresenter.requestMaintainExamine(repairId);
                }
                break;
            case R.id.tv_name:
                chooseEquip();
                break;
            case R.id.tv_date:
            case R.id.tv_stop_time:
            case R.id.tv_start_time:
            case R.id.tv_maintain_stop_date:
                // All four time fields share one picker routine, and chooseTime picks the dialog
                // type from the clicked view.
                chooseTime((TextView) v);
                break;
            case R.id.tv_repair_person:
                // Repair people and other repairers are chosen from the technique department, and
                // operators from the tourist department.
                chooseMan(REQ_REPAIR_MAN, Type.SearchDepCode.TECHNIQUE_DEPT);
                break;
            case R.id.tv_person_operator:
                chooseMan(REQ_OPERATOR, Type.SearchDepCode.TOURIST_DEPT);
                break;
            case R.id.tv_person_other:
                chooseMan(REQ_OTHER_MAN, Type.SearchDepCode.TECHNIQUE_DEPT);
                break;
            case R.id.tv_up_photo:
                // Photos can be added only in fill mode; on the other paths this click does
                // nothing.
                if ("actionCommit".equals(action)) {
                    GetPhotoFragment photoFragment = new GetPhotoFragment();
                    photoFragment.show(getSupportFragmentManager(), "photo");
                    photoFragment.setCallBack(new GetPhotoFragment.GetPhotoCallBack() {
                        @Override
                        public void getPath(String path) {
                            mPhotoAdapter.getLists().add(new ImageEntity(path, true));
                            mPhotoAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    private void initPhoto() {
        // Four photos per row.
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoAdapter = new FaultRepairPhotoAdapter(this, new ArrayList<ImageEntity>());
        mRvPhoto.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The clicked entry's path, a local file or a server address, opens in the photo
                // viewer.
                PhotoViewActivity.openActivity(mActivity, mPhotoAdapter.getLists().get(pos).getPath());
            }
        });
        mPhotoAdapter.setDeleteClick(new FaultRepairPhotoAdapter.OnDeleteClick() {
            @Override
            public void onClick(int position) {
                // The entry is removed by its adapter position; in fill mode a removed photo is
                // then not uploaded.
                mPhotoAdapter.getLists().remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 填写模式：各项可点选，原因和方法可输入，底部按钮为提交
     */
    private void initForm() {
        mTvExamine.setText("提交");
        mTvUpPhoto.setText("添加照片");
        // Only these eight views get the click listener; the cause and method are typed in
        // directly.
        TextView[] fields = {mTvName, mTvDate, mTvStopTime, mTvStartTime, mTvMaintainStopDate,
                tvPersonRepair, tvPersonOperator, tvPersonOther};
        for (TextView field : fields) {
            field.setHint("请选择");
            field.setOnClickListener(this);
        }
        mTvFaultRsn.setHint("请输入");
        mTvFaultSolve.setHint("请输入");
    }

    //选择项目（不限权限的全部区域）
    private void chooseEquip() {
        final EquipSelectDialog dialog = new EquipSelectDialog();
        dialog.setAreaListener(new EquipSelectView.OnAreaScrollFinished() {
            @Override
            public void scrollFinished(AreaBean area) {
                // Each time the area wheel stops, the equipment list is reloaded for that area.
                dialog.loadEquipData(area.getAreaid());
            }
        });
        dialog.setConfirmClickListener(new EquipSelectView.OnConfirmClickListener() {
            @Override
            public void onClick(ProgramBean equip) {
                // A null selection only closes the dialog and keeps the previous equipment.
                if (equip != null) {
                    mTvName.setText(equip.getName());
                    mTable.setEquipId(equip.getId());
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new EquipSelectView.OnCancelClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "equip");
    }

    //选择时间：日期用日期时间，其余用时刻
    private void chooseTime(final TextView textView) {
        // Only the date field uses the date-time picker; every other field gets the plain time
        // picker.
        final DialogFragment dialog = textView == mTvDate ? new DateTimePickerDialog() : new TimePickerDialog();
        IPicker.OnConfirmClickListener confirm = new IPicker.OnConfirmClickListener() {
            @Override
            public void onClick(String value) {
                textView.setText(value);
                // The totals are recomputed after every pick, so they appear as soon as both ends
                // of a span are set.
                countTotal();
                dialog.dismiss();
            }
        };
        IPicker.OnCancelClickListener cancel = new IPicker.OnCancelClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        };
        if (dialog instanceof DateTimePickerDialog) {
            ((DateTimePickerDialog) dialog).setConfirmClickListener(confirm);
            ((DateTimePickerDialog) dialog).setCancelClickListener(cancel);
        } else {
            ((TimePickerDialog) dialog).setConfirmClickListener(confirm);
            ((TimePickerDialog) dialog).setCancelClickListener(cancel);
        }
        dialog.show(getSupportFragmentManager(), "");
    }

    //维修总时长 = 维修结束 - 维修开始，停机总时长 = 维修结束 - 停机时间（小时）
    private void countTotal() {
        // Both spans end at the repair end time; a null result means one side is still empty,
        // which leaves the view blank and the table value null.
        Double repair = hours(mTvStartTime, mTvMaintainStopDate);
        Double stop = hours(mTvStopTime, mTvMaintainStopDate);
        mTable.setTotalTime(repair);
        mTable.setTotalStopTime(stop);
        tvTimeTotalRepair.setText(repair == null ? "" : repair.toString());
        tvTimeTotalStop.setText(stop == null ? "" : stop.toString());
    }

    /**
     * 两个"时:分"之间的小时数，保留一位小数；结束早于开始按跨零点计
     */
    private Double hours(TextView from, TextView to) {
        String start = from.getText().toString();
        String end = to.getText().toString();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return null;
        }
        // Example: from 08:30 to 10:15 gives 615 - 510 = 105 minutes, 105 / 6.0 = 17.5, which
        // rounds to 18, giving 1.8 hours.
        int minutes = minutes(end) - minutes(start);
        // Example: from 23:00 to 01:00 gives 60 - 1380 = -1320, plus 1440 makes 120 minutes, which
        // is 2.0 hours.
        if (minutes < 0) {
            minutes += 24 * 60;
        }
        // Dividing the minutes by 6 gives tenths of an hour, and rounding before dividing by 10
        // keeps one decimal place.
        return Math.round(minutes / 6.0) / 10.0;
    }

    /**
     * Expects text of the form "h:m" with integer parts; anything else throws
     * NumberFormatException or ArrayIndexOutOfBoundsException.
     */
    private int minutes(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    private void chooseMan(int requestCode, String deptCode) {
        Intent intent = new Intent(mActivity, ChooseManActivity.class);
        // "Repair_Man" does not start with "Run_Test_", so the chooser allows several people.
        intent.setAction("Repair_Man");
        intent.putExtra("deptCode", deptCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Names and ids are joined in the same order, so each position in the two comma lists
        // belongs to the same person; for example, two people give "A,B" on screen and "id1,id2"
        // in the table.
        ArrayList<ManInfo> reader = data.getParcelableArrayListExtra("reader");
        if (reader == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (ManInfo man : reader) {
            names.add(man.getUserName());
            ids.add(man.getUserId());
        }
        String name = TextUtils.join(",", names);
        String id = TextUtils.join(",", ids);
        // The request code alone picks the target field; an unknown code changes nothing.
        if (requestCode == REQ_REPAIR_MAN) {
            tvPersonRepair.setText(name);
            mTable.setRepairMan(id);
        } else if (requestCode == REQ_OPERATOR) {
            tvPersonOperator.setText(name);
            mTable.setOperator(id);
        } else if (requestCode == REQ_OTHER_MAN) {
            tvPersonOther.setText(name);
            mTable.setOtherRepairMan(id);
        }
    }

    /**
     * 先把照片逐张上传到同一个 fileId 下，再提交记录
     */
    private void commit() {
        // The view texts are copied into mTable first, so the required-field check below sees the
        // current values.
        mTable.setFaultDate(mTvDate.getText().toString());
        mTable.setStopTime(mTvStopTime.getText().toString());
        mTable.setRepairTime(mTvStartTime.getText().toString());
        mTable.setRepairEndTime(mTvMaintainStopDate.getText().toString());
        mTable.setFaultRsn(mTvFaultRsn.getText().toString().trim());
        mTable.setFaultSolve(mTvFaultSolve.getText().toString().trim());
        // Equipment, fault date and repair people are required; the other fields may be empty.
        if (TextUtils.isEmpty(mTable.getEquipId()) || TextUtils.isEmpty(mTable.getFaultDate())
                || TextUtils.isEmpty(mTable.getRepairMan())) {
            ToastUtil.show(this, "请选择项目、日期和维修人员");
            return;
        }
        // Each attempt gets a fresh fileId, so a retry after a failed upload stores its photos
        // under a new id.
        mTable.setFileId(FileUtils.getUUID());
        uploadIndex = 0;
        // The row stays disabled until the commit succeeds or showFail enables it again, so it
        // cannot be clicked a second time during the uploads.
        mRlMsgExamine.setEnabled(false);
        uploadNext();
    }

    /**
     * Called once by commit and again after each successful upload, so the photos go up one at a
     * time; after the last photo, or right away when there are none, the record is sent.
     */
    private void uploadNext() {
        List<ImageEntity> photos = mPhotoAdapter.getLists();
        if (uploadIndex < photos.size()) {
            mPresenter.upload(mTable.getFileId(), new File(photos.get(uploadIndex++).getPath()));
        } else {
            mPresenter.commit(mTable);
        }
    }

    /**
     * A null bean changes nothing, and every view keeps its previous text.
     */
    @Override
    public void showMaintainDetailSuccess(MaintainDetailInfo bean) {
        if (bean != null) {
            mTvName.setText(bean.getEquipName());
            mTvDate.setText(bean.getFaultDate());
            mTvStopTime.setText(bean.getStopTime());
            mTvStartTime.setText(bean.getRepairTime());

            List<MaintainDetailInfo.OperatorEntity> otherRepairMan = bean.getOtherRepairMan();
            List<MaintainDetailInfo.OperatorEntity> repairMan = bean.getRepairMan();
            List<MaintainDetailInfo.OperatorEntity> operator = bean.getOperator();


            String repairNames = "";
            String operatorNames = "";
            String otherNames = "";
            // Each list is joined with commas and the trailing comma is cut below. For example,
            // names A and B give "A,B," and then "A,B". A null name is appended as the text
            // "null".
            if (repairMan != null && repairMan.size() > 0) {
                for (MaintainDetailInfo.OperatorEntity operatorEntity : repairMan) {
                    String name = operatorEntity.getName() + ",";
                    repairNames += name;
                }

            }
            if (operator != null && operator.size() > 0) {
                for (MaintainDetailInfo.OperatorEntity operatorEntity : operator) {
                    String name = operatorEntity.getName() + ",";
                    operatorNames += name;
                }

            }
            if (otherRepairMan != null && otherRepairMan.size() > 0) {
                for (MaintainDetailInfo.OperatorEntity operatorEntity : otherRepairMan) {
                    String name = operatorEntity.getName() + ",";
                    otherNames += name;
                }

            }
            // A null or empty list leaves the text empty, and the placeholder is shown instead.
            if (TextUtils.isEmpty(repairNames)) {
                repairNames = "暂无";
            } else {
                repairNames = repairNames.substring(0, repairNames.length() - 1);//去掉最后一个逗号
            }
            if (TextUtils.isEmpty(operatorNames)) {
                operatorNames = "暂无";
            } else {
                operatorNames = operatorNames.substring(0, operatorNames.length() - 1);//去掉最后一个逗号
            }
            if (TextUtils.isEmpty(otherNames)) {
                otherNames = "暂无";
            } else {
                otherNames = otherNames.substring(0, otherNames.length() - 1);//去掉最后一个逗号
            }
            if (TextUtils.isEmpty(repairNames)) {
                repairNames = "暂无";
            }
            if (TextUtils.isEmpty(operatorNames)) {
                operatorNames = "暂无";
            }
            if (TextUtils.isEmpty(otherNames)) {
                otherNames = "暂无";
            }
            tvPersonRepair.setText(repairNames);
            tvPersonOperator.setText(operatorNames);
            tvPersonOther.setText(otherNames);
            mTvFaultRsn.setText(bean.getFaultRsn());
            mTvFaultSolve.setText(bean.getFaultSolve());
            mTvMaintainStopDate.setText(bean.getRepairEndTime());
            tvTimeTotalRepair.setText(bean.getTotalTime());
            tvTimeTotalStop.setText(bean.getTotalStopTime());
            // The approve row appears only in audit mode, and only when the signed-in user is the
            // record's current handler.
            if ("actionAudit".equals(action) && userMan.equals(bean.getCurrentHandler())) {//登录人和经办人一致
                mRlMsgExamine.setVisibility(View.VISIBLE);
            }
            // With no fileId, the photo label shows the placeholder and no attachment request is
            // made.
            if (TextUtils.isEmpty(bean.getFileId())) {
                mTvUpPhoto.setText("暂无");
            } else {
                mPresenter.requestAttachments(bean.getFileId());
            }
        }
    }

    @Override
    public void showMaintainDetailFail(String msg) {
        // The presenter's failure message is shown as it is.
        ToastUtil.show(this, msg);
    }

    @Override
    public void showMaintainExamineSuccess(String success) {
        // The success payload is ignored, and a fixed message is shown.
        ToastUtil.show(this, "维修记录审核成功");
        mRlMsgExamine.setVisibility(View.GONE);
    }

    @Override
    public void showMaintainExamineFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUploadSuccess() {
        uploadNext();
    }

    @Override
    public void showUploadFail(String msg) {
        showFail(msg);
    }

    @Override
    public void showCommitSuccess() {
        ToastUtil.show(this, "提交成功");
        // RESULT_OK tells the opening screen that a record was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showFail(String msg) {
        ToastUtil.show(this, msg);
        // Enables the submit row again after an upload or commit failure; the next click restarts
        // the uploads from the first photo.
        mRlMsgExamine.setEnabled(true);
    }

    @Override
    public void showAttachSuccess(List<AttachmentEntity.Attachment> bean) {
        // The attachments replace whatever the adapter held, and each file path is prefixed with
        // BASE_FILE_SERVER to form a full address.
        mPhotoAdapter.getLists().clear();
        if (bean != null) {
            for (AttachmentEntity.Attachment attachment : bean) {
                mPhotoAdapter.getLists().add(new ImageEntity(UrlConstant.BASE_FILE_SERVER + attachment.getFile_path(), false));
            }
        }
        mPhotoAdapter.notifyDataSetChanged();
        // Example: three attachments show "3张", and none show the placeholder.
        mTvUpPhoto.setText(mPhotoAdapter.getLists().isEmpty() ? "暂无" : mPhotoAdapter.getLists().size() + "张");
    }

    @Override
    public void showAttachFail(String msg) {
        // A failed attachment request only sets the placeholder; no message is shown.
        mTvUpPhoto.setText("暂无");
    }


}
