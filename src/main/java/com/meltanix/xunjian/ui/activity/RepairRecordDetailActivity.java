package com.meltanix.xunjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.AttachmentEntity;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.message.MaintainDetailInfo;
import com.meltanix.xunjian.mvp.presenter.MaintainDetailPresenter;
import com.meltanix.xunjian.mvp.view.MaintainDetailContact;

import java.util.List;

/**
 * 维修记录详细界面
 */
public class RepairRecordDetailActivity extends MvpActivity<MaintainDetailPresenter> implements MaintainDetailContact.View {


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
    /**
     * Kept for the examine click to send again. It stays null when the screen is opened from the
     * entrance.
     */
    private String repairId;
    private String handlerId;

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
        String userMan = user.getId();
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("fromReceive".equals(action)) {//从接收列表跳转过来
            repairId = intent.getStringExtra("fromReceiveId");
            handlerId = intent.getStringExtra("fromReceiveHandler");
            // The examine row is shown only when the logged-in user is the handler. A missing
            // handler extra makes equals false, so the row stays hidden.
            if(userMan.equals(handlerId)) {//登录人和经办人一致
                mRlMsgExamine.setVisibility(View.VISIBLE);
            }else{
                mRlMsgExamine.setVisibility(View.GONE);
            }
            mPresenter.requestMaintainDetail(repairId);
        } else if ("fromSend".equals(action)) {//从发送列表跳转过来
            repairId = intent.getStringExtra("fromSendId");

            mRlMsgExamine.setVisibility(View.GONE);
            mPresenter.requestMaintainDetail(repairId);
        } else if ("fromEntrance".equals(action)) {//从入口跳转过来
            mRlMsgExamine.setVisibility(View.GONE);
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
            // Clicks reach here only while the row is visible, which happens only on the receive
            // path where repairId was read.
            case R.id.rl_msg_examine:
                mPresenter.requestMaintainExamine(repairId);
                break;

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
            List<MaintainDetailInfo.OperatorEntity> othenrepair = bean.getRepairMan();
            List<MaintainDetailInfo.OperatorEntity> operator = bean.getOperator();


            String text1 = "";
            String text2 = "";
            String text3 = "";
            // Each list is joined with commas and the trailing comma is cut below. For example,
            // names A and B give "A,B," and then "A,B". A null name is appended as the text
            // "null".
            if (othenrepair != null && othenrepair.size() > 0) {
                for (MaintainDetailInfo.OperatorEntity operatorEntity : othenrepair) {
                    String name = operatorEntity.getName() + ",";
                    text1 += name;
                }

            }
            if (operator != null && operator.size() > 0) {
                for (MaintainDetailInfo.OperatorEntity operatorEntity : operator) {
                    String name = operatorEntity.getName() + ",";
                    text2 += name;
                }

            }
            if (otherRepairMan != null && otherRepairMan.size() > 0) {
                for (MaintainDetailInfo.OperatorEntity operatorEntity : otherRepairMan) {
                    String name = operatorEntity.getName() + ",";
                    text3 += name;
                }

            }
            // A null or empty list leaves the text empty, and the placeholder is shown instead.
            if (TextUtils.isEmpty(text1)) {
                text1 = "暂无";
            } else {
                text1 = text1.substring(0, text1.length() - 1);//去掉最后一个逗号
            }
            if (TextUtils.isEmpty(text2)) {
                text2 = "暂无";
            } else {
                text2 = text2.substring(0, text2.length() - 1);//去掉最后一个逗号
            }
            if (TextUtils.isEmpty(text3)) {
                text3 = "暂无";
            } else {
                text3 = text3.substring(0, text3.length() - 1);//去掉最后一个逗号
            }
            if (TextUtils.isEmpty(text1)) {
                text1 = "暂无";
            }
            if (TextUtils.isEmpty(text2)) {
                text2 = "暂无";
            }
            if (TextUtils.isEmpty(text3)) {
                text3 = "暂无";
            }
            tvPersonRepair.setText(text1);
            tvPersonOperator.setText(text2);
            tvPersonOther.setText(text3);
            mTvFaultRsn.setText(bean.getFaultRsn());
            mTvFaultSolve.setText(bean.getFaultSolve());
            mTvMaintainStopDate.setText(bean.getRepairEndTime());
            tvTimeTotalRepair.setText(bean.getTotalTime());
            tvTimeTotalStop.setText(bean.getEquipName());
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
    }

    @Override
    public void showMaintainExamineFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUploadSuccess() {
    }

    @Override
    public void showUploadFail(String msg) {
    }

    @Override
    public void showCommitSuccess() {
    }

    @Override
    public void showFail(String msg) {
    }

    @Override
    public void showAttachSuccess(List<AttachmentEntity.Attachment> bean) {

    }

    @Override
    public void showAttachFail(String msg) {

    }


}
