/*
 * Shows the detail of one inspection record and offers an audit or finish-repair action and a
 * reject action, depending on how the screen was opened and who is logged in. openActivity packs a
 * record id, status, check status and an action string into the Intent. onCreate reads them, sets
 * the first state of the action bar mRlMsgExamine and asks RecordDetailPresenter for the record.
 * showRecordDetailSuccess fills the text fields and the list, sets dataLoaded, and then narrows
 * the bar by comparing the user id with the record's current handler. A tap on the examine label
 * sends type "2" or "3" to FinishCheckPresenter, and showFinishCheckSuccess reacts according to
 * that stored type; reject collects a reason in a dialog and sends it to RejectPresenter.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.base.BaseActivity;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.worktable_check.RecordDetailBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.RecordDetailInfo;
import com.meltanix.xunjian.mvp.presenter.FinishCheckPresenter;
import com.meltanix.xunjian.mvp.presenter.RecordDetailPresenter;
import com.meltanix.xunjian.mvp.presenter.RejectPresenter;
import com.meltanix.xunjian.mvp.view.FinishCheckContact;
import com.meltanix.xunjian.mvp.view.RecordDetailContact;
import com.meltanix.xunjian.mvp.view.RejectContact;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.adapter.RecordDetailAdapter;

import java.util.List;

/**
 * 描述 : 详情界面
 */

public class RecordDetailActivity extends BaseActivity implements RecordDetailContact.View,
        FinishCheckContact.View,RejectContact.View {
    @Bind(R.id.tv_record_type) TextView mTvType;
    @Bind(R.id.tv_record_equipment_name) TextView mTvEquipmentName;
    @Bind(R.id.tv_record_area_position) TextView mTvAreaPosition;
    @Bind(R.id.tv_record_finish_time) TextView mTvFinishTime;
    @Bind(R.id.ll_evaandsum) LinearLayout mLlEvaAndSum;
    @Bind(R.id.tv_evaluate_content) TextView mTvEvaluateContent;
    @Bind(R.id.tv_evaluate_man) TextView mTvEvaluateMan;
    @Bind(R.id.tv_summary_content) TextView mTvSummaryContent;
    @Bind(R.id.tv_summary_man) TextView mTvSummaryMan;
    @Bind(R.id.rv_record_detail) RecyclerView mRvDetail;
    @Bind(R.id.tv_msg_reject) TextView tvReject;
    @Bind(R.id.tv_msg_examine) TextView tvExamine;
    @Bind(R.id.scroll_detail) NestedScrollView mScrollDetail;
    @Bind(R.id.rl_msg_examine) View mRlMsgExamine;
    /**
     * Stays "" when the launch action matches none of the branches in onCreate, and is still
     * passed to the detail request in that case.
     */
    private String checkId = "";
    /**
     * Stamped onto every row bean before the adapter is built; nothing in this class changes it.
     */
    private String requestType = "1";
    /**
     * Read from the Intent only for "fromCheck" and "fromErrorCheck"; for other actions it stays
     * null.
     */
    private String checkStatus;
    /**
     * Trimmed text from the reject dialog, sent as the reject reason.
     */
    private String remark = "";
    private FinishCheckPresenter mPresenter;
    /**
     * The Intent action string. It selects the branch in onCreate, showRecordDetailSuccess,
     * onClick and the reject confirm handler, so all four must agree on the same set of values.
     */
    private String action;
    /**
     * Set to true only when a non-null detail arrives. Until then the examine tap and the reject
     * confirm do nothing.
     */
    private boolean dataLoaded;
    /**
     * Left null for "fromSendToCheck", because that branch does not read it from the Intent.
     */
    private String status;
    /**
     * Holds only the first four characters of the user's department code, which is the form
     * compared with TECHNIQUE_DEPT.
     */
    String deptCode;
    String userTypeCode;
    /**
     * Holds whichever dialog was created last, the reject dialog or the completion dialog. The
     * delayed dismiss runnables read this field when they run, not when they were posted.
     */
    AlertDialog dialog;
    private User user;
    /**
     * The finish type last sent to FinishCheckPresenter. showFinishCheckSuccess reads it to choose
     * its reaction, so it must be assigned before requestFinish is called.
     */
    private String type;
    private RejectPresenter rejectPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_detail;
    }

    /**
     * Sets only the first state of the action bar from the Intent, because the record's current
     * handler is not yet known. showRecordDetailSuccess then narrows that state. The bar's enabled
     * flag set here is the one onClick checks later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("详情");
        setBack();
        RecordDetailPresenter detailPresenter = new RecordDetailPresenter(this);
        mPresenter = new FinishCheckPresenter(this);
        rejectPresenter = new RejectPresenter(this);
        user = UserUtil.readAccount(this);
        // The user's department prefix and type code together decide whether the finish-repair
        // option appears for error checks.
        deptCode = user.getDeptCode().substring(0,4);
        userTypeCode = user.getUserTypeCode();
        mScrollDetail.scrollTo(0,0);
        Intent intent = getIntent();
        action = intent.getAction();
        // "fromCheck" and "fromErrorCheck" set up the same states. For an error check whose audit
        // is finished, the bar appears only for a repairman in the technique department, labelled
        // "完成维修" with reject hidden; other users leave the bar as the layout defines it. An
        // unfinished error check shows the bar with the layout's own labels. A non-error check
        // shows "已审核", disabled, when the audit is finished, and otherwise "立即审核", enabled.
        if ("fromCheck".equals(action)) {
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            status = intent.getStringExtra(Type.INTENT_PARAMS_STATUS);
            checkStatus = intent.getStringExtra(Type.INTENT_PARAMS_CHECKSTATUS);
            if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)){
                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                    // Example: checkStatus STATUS_ERROR, status STATUS_AUDIT_FINISH and a
                    // repairman in the technique department give a visible, enabled bar with only
                    // the finish-repair label. The same record viewed by another user reaches no
                    // setVisibility call here.
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode) && Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)){
                        mRlMsgExamine.setVisibility(View.VISIBLE);
                        tvReject.setVisibility(View.GONE);
                        tvExamine.setText("完成维修");
                        mRlMsgExamine.setEnabled(true);
                    }
                }else {
                    mRlMsgExamine.setVisibility(View.VISIBLE);
                }
            }else {
                mRlMsgExamine.setVisibility(View.VISIBLE);
                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                    tvExamine.setText("已审核");
                    mRlMsgExamine.setEnabled(false);
                }else {
                    tvExamine.setText("立即审核");
                    mRlMsgExamine.setEnabled(true);
                }
            }
        }else if ("fromErrorCheck".equals(action)){
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            status = intent.getStringExtra(Type.INTENT_PARAMS_STATUS);
            checkStatus = intent.getStringExtra(Type.INTENT_PARAMS_CHECKSTATUS);
            if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)){
                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode) && Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)){
                        mRlMsgExamine.setVisibility(View.VISIBLE);
                        tvExamine.setText("完成维修");
                        tvReject.setVisibility(View.GONE);
                        mRlMsgExamine.setEnabled(true);
                    }
                }else {
                    mRlMsgExamine.setVisibility(View.VISIBLE);
                }
            }else {
                mRlMsgExamine.setVisibility(View.VISIBLE);
                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                    tvExamine.setText("已审核");
                    mRlMsgExamine.setEnabled(false);
                }else {
                    tvExamine.setText("立即审核");
                    mRlMsgExamine.setEnabled(true);
                }
            }
        }else if ("fromReceiveToCheck".equals(action)){
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            status = intent.getStringExtra(Type.INTENT_PARAMS_STATUS);
            mRlMsgExamine.setVisibility(View.VISIBLE);
            if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                tvExamine.setText("已审核");
                mRlMsgExamine.setEnabled(false);
            }else {
                tvExamine.setText("立即审核");
                mRlMsgExamine.setEnabled(true);
            }
        }
        else if ("fromSendToCheck".equals(action)){
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            mRlMsgExamine.setVisibility(View.GONE);
        }

        // The result comes back through showRecordDetailSuccess or showRecordDetailFail. The list
        // adapter is attached only in the success callback.
        detailPresenter.requestRecordDetail(checkId);
        // Both labels use the activity's own onClick, which tells them apart by view id.
        tvReject.setOnClickListener(this);
        tvExamine.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDetail.setLayoutManager(manager);
        // Turning off the list's own nested scrolling lets the rows scroll with the surrounding
        // NestedScrollView as one page.
        mRvDetail.setNestedScrollingEnabled(false);
    }

    /**
     * The check status extra is added only when it is non-null, so onCreate reads null for it. A
     * null action leaves the Intent without an action, and then none of the branches in onCreate
     * match.
     */
    public static void openActivity(Context context, String checkId, String checkStatus, String status, String action){
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra(Type.INTENT_PARAMS_CHECK_ID, checkId);
        intent.putExtra(Type.INTENT_PARAMS_STATUS, status);
        if (checkStatus != null){
            intent.putExtra(Type.INTENT_PARAMS_CHECKSTATUS, checkStatus);
        }
        intent.setAction(action);
        context.startActivity(intent);
    }

    /**
     * Runs a second pass on the action bar now that the current handler is known. This pass only
     * changes labels or hides views and never makes the bar visible, so it can narrow what
     * onCreate showed but cannot reveal more. A null user, an empty user id, or a handler other
     * than the user hides the bar. A null info leaves the screen unchanged and dataLoaded false.
     */
    @Override
    public void showRecordDetailSuccess(RecordDetailInfo info) {
        if(info != null) {
            dataLoaded = true;
            setTitle(info.getEquipName());
            if ("fromCheck".equals(action)){
                if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)){
                    if (user != null){
                        if (!TextUtils.isEmpty(user.getId())){
                            // With no current handler, an error check keeps only the finish-repair
                            // option if the audit is finished and hides the bar otherwise.
                            if (TextUtils.isEmpty(info.getCurrentHandler())){
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                    tvReject.setVisibility(View.GONE);
                                    tvExamine.setText("完成维修");
                                }else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }else {
                                if (user.getId().equals(info.getCurrentHandler())){
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                        tvReject.setVisibility(View.GONE);
                                        tvExamine.setText("完成维修");
                                    }else {
                                        tvExamine.setText("立即审核");
                                    }
                                }else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    }else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }
                }else {
                    if (user != null){
                        if (!TextUtils.isEmpty(user.getId())){
                            // A non-error record with no handler loses the reject option and shows
                            // "已审核" when the audit is finished.
                            if (TextUtils.isEmpty(info.getCurrentHandler())){
                                tvReject.setVisibility(View.GONE);
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                    tvExamine.setText("已审核");
                                }
                            }else {
                                if (user.getId().equals(info.getCurrentHandler())){
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                        tvExamine.setText("已审核");
                                    }else {
                                        tvExamine.setText("立即审核");
                                    }
                                }else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    }else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }
                }
            }else if ("fromErrorCheck".equals(action) || "fromReceiveToCheck".equals(action)){
                if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)){
                    if (user != null){
                        if (!TextUtils.isEmpty(user.getId())){
                            if (TextUtils.isEmpty(info.getCurrentHandler())){
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                    tvReject.setVisibility(View.GONE);
                                    tvExamine.setText("完成维修");
                                }else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }else {
                                if (user.getId().equals(info.getCurrentHandler())){
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                        tvReject.setVisibility(View.GONE);
                                        tvExamine.setText("完成维修");
                                    }else if (Type.Status.STATUS_WAIT_AUDIT.equals(status) || Type.Status.STATUS_AUDIT_WAIT.equals(status)){
                                        tvExamine.setText("立即审核");
                                    }else {
                                        mRlMsgExamine.setVisibility(View.GONE);
                                    }
                                }else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    }else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }
                }else {
                    if (user != null){
                        if (!TextUtils.isEmpty(user.getId())){
                            if (TextUtils.isEmpty(info.getCurrentHandler())){
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                    tvExamine.setText("已审核");
                                }
                                tvReject.setVisibility(View.GONE);
                            }else {
                                if (user.getId().equals(info.getCurrentHandler())){
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                                        tvExamine.setText("已审核");
                                    }else if (Type.Status.STATUS_WAIT_AUDIT.equals(status) || Type.Status.STATUS_AUDIT_WAIT.equals(status)){
                                        tvExamine.setText("立即审核");
                                    }else {
                                        mRlMsgExamine.setVisibility(View.GONE);
                                    }
                                }else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    }else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }
                }
            }

            // Maps "1", "2" and "3" to the day, week and month check labels. Any other value,
            // including null, gets the general inspection label.
            String checkType = info.getCheckType();
            if ("1".equals(checkType)) {
                mTvType.setText("日检");
            } else if ("2".equals(checkType)) {
                mTvType.setText("周检");
            } else if ("3".equals(checkType)) {
                mTvType.setText("月检");
            } else {
                mTvType.setText("巡检");
            }
            mTvEquipmentName.setText(info.getEquipName());
            mTvFinishTime.setText(info.getFinishTime());
            mTvAreaPosition.setText(info.getArea());
            RecordDetailInfo.EvaAndSumBean evaluate = info.getEvaluate();
            RecordDetailInfo.EvaAndSumBean summary = info.getSummary();
            // A missing evaluate or summary leaves those text views as the layout defines them.
            // The operator is shown after the fixed prefix "维修员-".
            if(evaluate != null) {
                mTvEvaluateContent.setText(evaluate.getContent());
                mTvEvaluateMan.setText("维修员" + "-" + evaluate.getOperator());
            }
            if(summary != null) {
                mTvSummaryContent.setText(summary.getContent());
                mTvSummaryMan.setText("维修员" + "-" + summary.getOperator());
            }
            // Every row bean gets requestType before the list reaches the adapter. Each successful
            // load builds and attaches a new adapter.
            List<RecordDetailBean> beanList = info.getShowList();
            for (int i = 0; i < beanList.size(); i++) {
                beanList.get(i).setType(requestType);
            }
            RecordDetailAdapter adapter = new RecordDetailAdapter(this, beanList);
            mRvDetail.setAdapter(adapter);
        }
    }

    @Override
    public void showRecordDetailFail(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * For the examine label, "2" is sent only for "fromCheck" or "fromErrorCheck" when the check
     * is an error check and its audit is finished; every other enabled case sends "3". Example:
     * "fromErrorCheck", error check, unfinished status gives "3". "fromSendToCheck" sends nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_msg_examine){
            // Taps made before the detail has loaded, or while the bar is disabled, are ignored.
            if (dataLoaded && mRlMsgExamine.isEnabled()){
                if ("fromCheck".equals(action)){
                    if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)){
                        if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                            type = "2";
                            mPresenter.requestFinish(checkId,type);
                        }else {
                            type = "3";
                            mPresenter.requestFinish(checkId,type);
                        }
                    }else {
                        type = "3";
                        mPresenter.requestFinish(checkId,type);
                    }
                }else if ("fromErrorCheck".equals(action)){
                    if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)){
                        if (Type.Status.STATUS_AUDIT_FINISH.equals(status)){
                            type = "2";
                            mPresenter.requestFinish(checkId,type);
                        }else {
                            type = "3";
                            mPresenter.requestFinish(checkId,type);
                        }
                    }else {
                        type = "3";
                        mPresenter.requestFinish(checkId,type);
                    }
                }else if ("fromReceiveToCheck".equals(action)){
                    type = "3";
                    mPresenter.requestFinish(checkId,type);
                }
            }
        }
        else if(v.getId() == R.id.tv_msg_reject){
            showRejDialog();
        }
    }

    /**
     * Builds a new reject dialog on each call and stores it in the dialog field. Confirm does
     * nothing while the detail is unloaded. A blank reason shows a toast and keeps the dialog
     * open. Otherwise, for the three audit actions, it sends checkId and the reason to
     * RejectPresenter and dismisses the dialog after 200 ms. The result arrives in
     * showRejectSuccess or showRejectFail.
     */
    private void showRejDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reject, null);
        final EditText etContent = (EditText) view.findViewById(R.id.et_text);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_rej_cancel);
        TextView ensure = (TextView) view.findViewById(R.id.tv_rej_sure);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark = etContent.getText().toString().trim();
                if (dataLoaded){
                    if (!StringUtils.isEmpty(remark)){

                        if ("fromCheck".equals(action)){
                            rejectPresenter.requestReject(checkId,remark);
                        }else if ("fromErrorCheck".equals(action)){
                            rejectPresenter.requestReject(checkId,remark);
                        }
                        else if ("fromReceiveToCheck".equals(action)){
                            rejectPresenter.requestReject(checkId,remark);
                        }

                        // The 200 ms delay closes the dialog through the field, so if another
                        // dialog has been stored by then, that one is dismissed instead.
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 200);
                    }else {
                        ToastUtil.show(RecordDetailActivity.this,"您还未填写驳回理由");
                    }
                }
            }
        });
        // Cancel sends nothing and only closes the dialog after the same 200 ms delay.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        dialog.dismiss();
                    }
                }, 200);
            }
        });
        getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Type "2" keeps the screen open: it shows the completion dialog, marks the bar "已完成" and
     * disables it, so further examine taps are ignored. Any other type shows a toast, disables the
     * bar and closes the screen.
     */
    @Override
    public void showFinishCheckSuccess(String result) {
        if ("2".equals(type)){
            dialogShow();
            tvExamine.setText("已完成");
            mRlMsgExamine.setEnabled(false);
        }else {
            ToastUtil.show(this,"审核完成");
            tvExamine.setText("已审核");
            mRlMsgExamine.setEnabled(false);
            finish();
        }
    }

    /**
     * Confirming opens RepairRecordWriteActivity with action "actionCommit" and closes this
     * screen. Tapping outside dismisses the dialog without navigating, which leaves this screen
     * with its disabled bar.
     */
    private void dialogShow() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView ensure = (TextView) view.findViewById(R.id.tv_dialog_ensure);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, RepairRecordWriteActivity.class);
                intent.putExtra("action","actionCommit");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * The bar keeps its enabled state, so the user can tap again to retry.
     */
    @Override
    public void showFinishCheckFail(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the server's result text and closes the screen. On failure, showRejectFail only shows
     * the message, and the user stays on the screen with the dialog already dismissed.
     */
    @Override
    public void showRejectSuccess(String result) {
        ToastUtil.show(this,result);
        finish();
    }

    @Override
    public void showRejectFail(String msg) {
        ToastUtil.show(this,msg);
    }
}
