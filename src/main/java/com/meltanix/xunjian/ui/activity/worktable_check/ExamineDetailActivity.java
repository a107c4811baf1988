/*
 * Shows one inspection record and, depending on the entry path and the viewer, offers review,
 * reject or finish-repair actions. onCreate reads the intent's action, check id and status values,
 * sets an initial state for the action panel, requests the record and attaches the RecyclerView.
 * When the record arrives, showExamineDetailSuccess refines the panel using the record's current
 * handler, turns each category into a list of rows in totalLists and shows the selected tab. Panel
 * clicks go to FinishCheckPresenter or RejectPresenter, whose callbacks toast, open a follow-up
 * screen or close the activity. The type field links each finish request to its callback.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.base.BaseActivity;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.dao.ExamineList;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDataBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDetailInfo;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineListBean;
import com.meltanix.xunjian.mvp.presenter.ExamineDetailPresenter;
import com.meltanix.xunjian.mvp.presenter.FinishCheckPresenter;
import com.meltanix.xunjian.mvp.presenter.RejectPresenter;
import com.meltanix.xunjian.mvp.view.ExamineDetailContact;
import com.meltanix.xunjian.mvp.view.FinishCheckContact;
import com.meltanix.xunjian.mvp.view.RejectContact;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.adapter.ExamineDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three presenter view contracts, so each presenter built with this can report
 * results back to the screen.
 */
public class ExamineDetailActivity extends BaseActivity implements FinishCheckContact.View, ExamineDetailContact.View, RejectContact.View {
    /**
     * These fields stay package-visible because the view binder assigns them directly.
     */
    @Bind(R.id.scroll_detail)
    NestedScrollView mScrollDetail;
    @Bind(R.id.tv_record_type)
    TextView mTvType;
    @Bind(R.id.tv_record_equipment_name)
    TextView tvEquipmentName;
    @Bind(R.id.tv_record_area_position)
    TextView tvAreaPosition;
    @Bind(R.id.tv_record_finish_time)
    TextView tvFinishTime;
    @Bind(R.id.ll_examine_detail)
    LinearLayout llDetail;
    @Bind(R.id.tv_msg_reject)
    TextView tvReject;
    @Bind(R.id.tv_msg_examine)
    TextView tvExamine;
    @Bind(R.id.rl_msg_examine)
    RelativeLayout mRlMsgExamine;
    @Bind(R.id.tv_am_examine)
    TextView tvAmExamine;
    @Bind(R.id.view_am_line)
    View viewAmLine;
    @Bind(R.id.tv_pm_examine)
    TextView tvPmExamine;
    @Bind(R.id.view_pm_line)
    View viewPmLine;


    private FinishCheckPresenter mPresenter;
    private RejectPresenter rejectPresenter;
    private ExamineDetailAdapter mAdapter;
    /**
     * Holds whichever dialog was created last, reject or finish-repair. The delayed dismiss
     * runnables read this field at the moment they run.
     */
    AlertDialog dialog;

    /**
     * Stays empty only when the action matches none of the four known paths. getStringExtra
     * returns null when the extra is missing.
     */
    private String checkId = "";
    String userTypeCode;
    String deptCode;
    private String status;
    /**
     * Read only on the fromExamine and fromErrorExamine paths. openActivity leaves the extra out
     * when it is null.
     */
    private String checkStatus;
    /**
     * Set to "2" or "3" just before each finish request, then read again by showFinishCheckSuccess
     * to choose the outcome.
     */
    private String type;
    private String requestType = "2";//默认request是2
    private String remark;
    /**
     * Chooses among the four entry paths everywhere in the class. Any other value leaves the
     * panel's initial setup untouched and turns the review click into a no-op.
     */
    private String action;
    private User user;
    /**
     * Becomes true on the first non-null detail response. Until then both the review click and the
     * reject confirm do nothing.
     */
    private boolean dataLoaded;

    /**
     * Null until initDetailView runs.
     */
    private RecyclerView mRvExamine;

    /**
     * One inner list per category of the response, in response order. Indexes 0 and 1 are what the
     * two tabs show.
     */
    private List<ArrayList<ExamineList>> totalLists = new ArrayList<ArrayList<ExamineList>>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_examine_detail;
    }


    /**
     * The saved account is read before the intent, because the first branches depend on the user's
     * department and type codes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("详情");
        setBack();

        ExamineDetailPresenter detailPresenter = new ExamineDetailPresenter(this);
        mPresenter = new FinishCheckPresenter(this);
        rejectPresenter = new RejectPresenter(this);

        user = UserUtil.readAccount(this);
        // Keeps the first four characters of the department code. A null user, or a code shorter
        // than four characters, makes this line throw.
        deptCode = user.getDeptCode().substring(0, 4);
        userTypeCode = user.getUserTypeCode();
        Intent intent = getIntent();
        action = intent.getAction();

        // On an error check, a finished audit shows the panel only to a repairman of the technique
        // department, as a finish-repair button with reject hidden, while an unfinished audit just
        // shows the panel. Any other check shows the panel, enabled unless the audit is finished.
        if ("fromExamine".equals(action)) {
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            status = intent.getStringExtra(Type.INTENT_PARAMS_STATUS);
            checkStatus = intent.getStringExtra(Type.INTENT_PARAMS_CHECKSTATUS);

            if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)) {

                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode) && Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)) {
                        mRlMsgExamine.setVisibility(View.VISIBLE);
                        tvReject.setVisibility(View.GONE);
                        tvExamine.setText("完成维修");
                        mRlMsgExamine.setEnabled(true);
                    }
                } else {
                    mRlMsgExamine.setVisibility(View.VISIBLE);
                }
            } else {
                mRlMsgExamine.setVisibility(View.VISIBLE);
                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                    tvExamine.setText("已审核");
                    mRlMsgExamine.setEnabled(false);
                } else {
                    tvExamine.setText("立即审核");
                    mRlMsgExamine.setEnabled(true);
                }
            }
        } else if ("fromErrorExamine".equals(action)) {
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            status = intent.getStringExtra(Type.INTENT_PARAMS_STATUS);
            checkStatus = intent.getStringExtra(Type.INTENT_PARAMS_CHECKSTATUS);

            if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)) {
                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode) && Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)) {
                        mRlMsgExamine.setVisibility(View.VISIBLE);
                        tvExamine.setText("完成维修");
                        tvReject.setVisibility(View.GONE);
                        mRlMsgExamine.setEnabled(true);
                    }
                } else {
                    mRlMsgExamine.setVisibility(View.VISIBLE);
                }
            } else {
                mRlMsgExamine.setVisibility(View.VISIBLE);
                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                    tvExamine.setText("已审核");
                    mRlMsgExamine.setEnabled(false);
                } else {
                    tvExamine.setText("立即审核");
                    mRlMsgExamine.setEnabled(true);
                }
            }
        } else if ("fromReceiveToExamine".equals(action)) {
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            status = intent.getStringExtra(Type.INTENT_PARAMS_STATUS);

            mRlMsgExamine.setVisibility(View.VISIBLE);
            if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                tvExamine.setText("已审核");
                mRlMsgExamine.setEnabled(false);
            } else {
                tvExamine.setText("立即审核");
                mRlMsgExamine.setEnabled(true);
            }
        } else if ("fromSendToExamine".equals(action)) {
            checkId = intent.getStringExtra(Type.INTENT_PARAMS_CHECK_ID);
            mRlMsgExamine.setVisibility(View.GONE);
        }
        // Sent before initDetailView. showDetail, called from the success callback, needs
        // mRvExamine, and only initDetailView sets it.
        detailPresenter.requestExamineDetail(checkId);

        initDetailView();
        // The tvAmExamine tab starts selected, and the success callback reads this to pick tab 0.
        tvAmExamine.setSelected(true);
        tvPmExamine.setSelected(false);
        viewAmLine.setVisibility(View.VISIBLE);
        viewPmLine.setVisibility(View.GONE);

        // All four clicks are handled by the activity itself in onClick.
        tvReject.setOnClickListener(this);
        tvExamine.setOnClickListener(this);
        tvAmExamine.setOnClickListener(this);
        tvPmExamine.setOnClickListener(this);

    }


    /**
     * Starts the detail screen, with action choosing the entry path. A null checkStatus is
     * omitted, so the receiving screen reads null for it.
     */
    public static void openActivity(Context context, String checkId, String checkStatus, String status, String action) {
        Intent intent = new Intent(context, ExamineDetailActivity.class);
        intent.putExtra(Type.INTENT_PARAMS_CHECK_ID, checkId);
        intent.putExtra(Type.INTENT_PARAMS_STATUS, status);
        if (checkStatus != null) {
            intent.putExtra(Type.INTENT_PARAMS_CHECKSTATUS, checkStatus);
        }
        intent.setAction(action);
        context.startActivity(intent);

    }

    /**
     * A null info changes nothing: dataLoaded stays false and the action buttons keep ignoring
     * clicks.
     */
    @Override
    public void showExamineDetailSuccess(ExamineDetailInfo info) {
        if (info != null) {
            dataLoaded = true;

            setTitle(info.getEquipName());

            // With no current handler, an error check shows finish-repair after a finished audit
            // and hides the panel otherwise, while a normal check hides only reject. With a
            // handler, the panel stays only when the handler equals the user's id.
            if ("fromExamine".equals(action)) {
                if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)) {
                    // In every branch, a missing user or an empty user id hides the panel.
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getId())) {
                            if (TextUtils.isEmpty(info.getCurrentHandler())) {
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                    tvReject.setVisibility(View.GONE);
                                    tvExamine.setText("完成维修");
                                } else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            } else {
                                if (user.getId().equals(info.getCurrentHandler())) {
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                        tvReject.setVisibility(View.GONE);
                                        tvExamine.setText("完成维修");
                                    } else {
                                        tvExamine.setText("立即审核");
                                    }
                                } else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    } else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }

                } else {
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getId())) {
                            if (TextUtils.isEmpty(info.getCurrentHandler())) {
                                tvReject.setVisibility(View.GONE);
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                    tvExamine.setText("已审核");
                                }
                            } else {
                                if (user.getId().equals(info.getCurrentHandler())) {
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                        tvExamine.setText("已审核");
                                    } else {
                                        tvExamine.setText("立即审核");
                                    }
                                } else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    } else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }
                }
            } else if ("fromErrorExamine".equals(action) || "fromReceiveToExamine".equals(action)) {
                if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)) {
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getId())) {
                            if (TextUtils.isEmpty(info.getCurrentHandler())) {
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                    tvReject.setVisibility(View.GONE);
                                    tvExamine.setText("完成维修");
                                } else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            } else {
                                if (user.getId().equals(info.getCurrentHandler())) {
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                        tvReject.setVisibility(View.GONE);
                                        tvExamine.setText("完成维修");
                                    } else {
                                        if (Type.Status.STATUS_WAIT_AUDIT.equals(status) || Type.Status.STATUS_AUDIT_WAIT.equals(status)) {
                                            tvExamine.setText("立即审核");
                                        } else
                                            mRlMsgExamine.setVisibility(View.GONE);
                                    }


                                } else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    } else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }

                } else {
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getId())) {
                            if (TextUtils.isEmpty(info.getCurrentHandler())) {
                                if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                    tvExamine.setText("已审核");
                                }
                                tvReject.setVisibility(View.GONE);
                            } else {
                                if (user.getId().equals(info.getCurrentHandler())) {
                                    if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                        tvExamine.setText("已审核");
                                    } else {
                                        if (Type.Status.STATUS_WAIT_AUDIT.equals(status) || Type.Status.STATUS_AUDIT_WAIT.equals(status)) {
                                            tvExamine.setText("立即审核");
                                        } else
                                            mRlMsgExamine.setVisibility(View.GONE);
                                    }
                                } else {
                                    mRlMsgExamine.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mRlMsgExamine.setVisibility(View.GONE);
                        }
                    } else {
                        mRlMsgExamine.setVisibility(View.GONE);
                    }

                }
            }

            // The type label is the same fixed literal for every record, and the other header
            // fields come straight from info.
            mTvType.setText("巡检");
            tvEquipmentName.setText(info.getEquipName());
            tvFinishTime.setText(info.getFinishTime());
            tvAreaPosition.setText(info.getArea());

            // Each category becomes one ArrayList in totalLists, holding one ExamineList row per
            // content entry with checkId, category, title and the data list as Gson JSON. For
            // example, categories with 3 and 5 entries add lists of sizes 3 and 5, and tab 1 then
            // shows the 5 rows. A null showList or content list throws here.
            List<ExamineListBean> beanList = info.getShowList();
            for (int i = 0; i < beanList.size(); i++) {
                ExamineListBean examineListBean = beanList.get(i);
                List<ExamineListBean.ContentBean> contentBeen = examineListBean.getContent();

                String category = examineListBean.getCategory();
                ArrayList<ExamineList> totalData = new ArrayList<>();
                for (int j = 0; j < contentBeen.size(); j++) {
                    ArrayList<ExamineList> list = new ArrayList<>();
                    ExamineList mExamineList = new ExamineList();
                    mExamineList.setCheckId(checkId);
                    mExamineList.setCategory(category);
                    String title = contentBeen.get(j).getTitle();
                    List<ExamineDataBean> data = contentBeen.get(j).getData();
                    mExamineList.setTitle(title);
                    String json = new Gson().toJson(data);
                    mExamineList.setItem(json);
                    list.add(mExamineList);
                    totalData.addAll(list);
                }
                totalLists.add(totalData);
            }

            // The tab selected at that moment is shown. Every response appends its categories to
            // totalLists again rather than replacing them.
            showDetail(tvPmExamine.isSelected() ? 1 : 0);
        }

    }

    /**
     * Only shows the message. dataLoaded stays false, so the review click and the reject confirm
     * stay inert.
     */
    @Override
    public void showExamineDetailFail(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * The base class sees each click first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A tab click swaps the selected state and the underline, then rebuilds the list from
            // totalLists at that tab's index.
            case R.id.tv_am_examine:
                tvAmExamine.setSelected(true);
                tvPmExamine.setSelected(false);
                viewAmLine.setVisibility(View.VISIBLE);
                viewPmLine.setVisibility(View.GONE);
                showDetail(0);
                break;
            case R.id.tv_pm_examine:
                tvAmExamine.setSelected(false);
                tvPmExamine.setSelected(true);
                viewAmLine.setVisibility(View.GONE);
                viewPmLine.setVisibility(View.VISIBLE);
                showDetail(1);
                break;
            case R.id.tv_msg_reject://驳回
                showRejDialog();
                break;
            // Runs only after the record has loaded and while the panel is enabled. onCreate
            // disables it for finished normal checks, and a successful finish disables it again.
            case R.id.tv_msg_examine://审核完成
                if (dataLoaded && mRlMsgExamine.isEnabled()) {
                    if ("fromExamine".equals(action)) {
                        if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)) {
                            // After a finished audit of an error check the request is type 2, a
                            // repair finish, and otherwise it is type 3, a review. type must be
                            // set before the request because the success callback reads it.
                            if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                type = "2";//执行维修
                                mPresenter.requestFinish(checkId, type);

                            } else {
                                type = "3";//审核
                                mPresenter.requestFinish(checkId, type);
                            }
                        } else {
                            type = "3";//审核
                            mPresenter.requestFinish(checkId, type);
                        }
                    } else if ("fromErrorExamine".equals(action)) {
                        if (Type.CheckStatus.STATUS_ERROR.equals(checkStatus)) {
                            if (Type.Status.STATUS_AUDIT_FINISH.equals(status)) {
                                type = "2";//执行维修
                                mPresenter.requestFinish(checkId, type);

                            } else {
                                type = "3";//审核
                                mPresenter.requestFinish(checkId, type);
                            }
                        } else {
                            type = "3";//审核
                            mPresenter.requestFinish(checkId, type);
                        }
                    } else if ("fromReceiveToExamine".equals(action)) {//只有审核
                        type = "3";//审核
                        mPresenter.requestFinish(checkId, type);

                    }
                }
                break;
        }
    }

    /**
     * Builds the reject dialog from dialog_reject and stores it in the shared dialog field,
     * replacing any earlier reference.
     */
    private void showRejDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_reject, null);
        final EditText etContent = (EditText) view.findViewById(R.id.et_text);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_rej_cancel);
        TextView ensure = (TextView) view.findViewById(R.id.tv_rej_sure);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is kept in remark. Confirming before the record has loaded does
                // nothing at all, not even closing the dialog.
                remark = etContent.getText().toString().trim();
                if (dataLoaded) {
                    if (!StringUtils.isEmpty(remark)) {
                        // All three entry paths send the same reject request. For any other action
                        // nothing is sent, yet the dialog still closes.
                        if ("fromExamine".equals(action)) {
                            rejectPresenter.requestReject(checkId, remark);
                        } else if ("fromErrorExamine".equals(action)) {
                            rejectPresenter.requestReject(checkId, remark);
                        } else if ("fromReceiveToExamine".equals(action)) {
                            rejectPresenter.requestReject(checkId, remark);
                        }
                        // The dismiss runs 200 ms later on the thread that created the Handler,
                        // and it reads the dialog field at that time.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 200);

                    } else {
                        ToastUtil.show(ExamineDetailActivity.this, "您还未填写驳回理由");
                    }
                }
            }
        });

        // Cancel closes the dialog after the same 200 ms delay. Touching outside also closes it,
        // because setCanceledOnTouchOutside is true.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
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
     * The argument selects the tab: 0 or 1, matching the two tab clicks. With no data loaded for
     * that tab, the adapter gets a null list.
     */
    private void showDetail(int tab) {
        // Reading past the end of totalLists would throw, so a missing tab falls back to null. For
        // example, before any response totalLists is empty and both tabs give null.
        ArrayList<ExamineList> examineLists = null;
        if (totalLists.size() <= tab) {
            examineLists = null;
        } else {
            examineLists = totalLists.get(tab);
        }

        // A fresh adapter replaces the previous one on every call, so the list always reflects
        // totalLists at the moment of the call.
        mAdapter = new ExamineDetailAdapter(this, examineLists);
        mRvExamine.setAdapter(mAdapter);
    }


    /**
     * Inflates fragment_examine into llDetail and keeps its RecyclerView. It must run before any
     * showDetail call, because showDetail sets the adapter on mRvExamine.
     */
    private void initDetailView() {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_examine, null);

        llDetail.addView(view);
        mRvExamine = (RecyclerView) view.findViewById(R.id.rv_examine);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvExamine.setLayoutManager(manager);
        // Nested scrolling is off, so the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        mRvExamine.setNestedScrollingEnabled(false);
    }

    /**
     * Branches on the type stored at request time. Type 2 disables the button, relabels it as done
     * and opens the follow-up dialog without closing the screen. Any other type toasts, disables
     * the button and closes the screen.
     */
    @Override
    public void showFinishCheckSuccess(String result) {
        if ("2".equals(type)) {
            dialogShow();
            tvExamine.setText("已完成");
            mRlMsgExamine.setEnabled(false);
        } else {
            ToastUtil.show(this, "审核完成");
            tvExamine.setText("已审核");
            mRlMsgExamine.setEnabled(false);
            finish();
        }
    }

    /**
     * Builds the confirm dialog from the dialog layout into the shared dialog field. Its ensure
     * button opens RepairRecordWriteActivity with action actionCommit, then dismisses the dialog
     * and closes this screen. Touching outside only dismisses it and leaves the screen open.
     */
    private void dialogShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog, null);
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
                intent.putExtra("action", "actionCommit");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Only a toast. type keeps its value and the button stays enabled, so the user can try again.
     */
    @Override
    public void showFinishCheckFail(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Shows the result text and closes the screen. The reject dialog was already scheduled to
     * dismiss after its delay.
     */
    @Override
    public void showRejectSuccess(String result) {
        ToastUtil.show(this, result);
        finish();
    }

    /**
     * Only a toast. The dialog is already scheduled to close, so trying again means opening it
     * anew.
     */
    @Override
    public void showRejectFail(String msg) {
        ToastUtil.show(this, msg);
    }
}
