/*
 * Shows one equipment item's run record for a single day and lets an operator fill it in. Status
 * "1" loads a submitted record read-only through RunDetailPresenter. Any other status asks
 * StartRunPresenter for the record, and its reply sets the infoId and detailInfo that later
 * requests need. Three bottom dialogs add test runs, run time ranges and run counts, and
 * ChooseManActivity results supply the people. Each item is sent at once with
 * requestSaveRecordItem, and the type field tells the shared callbacks which list to update. Save
 * and submit then send the header times and text fields.
 */
package com.meltanix.xunjian.ui.activity.worktable_run;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.picker.IPicker;
import com.meltanix.xunjian.common.customview.picker.TimePickerDialog;
import com.meltanix.xunjian.common.customview.picker.TimeRangePickerDialog;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.worktable_run.OperatorBean;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunDataBean;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordDetailInfo;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunStatusBean;
import com.meltanix.xunjian.mvp.entity.worktable_run.SaveRunItem;
import com.meltanix.xunjian.mvp.entity.worktable_run.SaveTestRunItem;
import com.meltanix.xunjian.mvp.entity.worktable_run.TestRunDataBean;
import com.meltanix.xunjian.mvp.presenter.worktable_run.RunDetailPresenter;
import com.meltanix.xunjian.mvp.presenter.worktable_run.StartRunPresenter;
import com.meltanix.xunjian.mvp.view.worktable_run.RunRecordDetailContact;
import com.meltanix.xunjian.mvp.view.worktable_run.StartRunContact;
import com.meltanix.xunjian.ui.activity.ChooseManActivity;
import com.meltanix.xunjian.ui.adapter.worktable_run.RunAdapter;
import com.meltanix.xunjian.ui.adapter.worktable_run.TestRunAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both view contracts, so replies from both the detail presenter (mPresenter) and the
 * start-run presenter come back to this activity.
 */
public class RunRecordDetailActivity extends MvpActivity<RunDetailPresenter> implements RunRecordDetailContact.View, StartRunContact.View {


    @Bind(R.id.tv_detail_data)
    TextView tvDetailData;
    @Bind(R.id.tv_detail_leave)
    TextView tvDetailLeave;
    @Bind(R.id.tv_detail_start)
    TextView tvDetailStart;
    @Bind(R.id.tv_detail_stop)
    TextView tvDetailStop;
    @Bind(R.id.tv_detail_totaltime)
    TextView tvDetailTotalTime;
    @Bind(R.id.tv_detail_totalnumber)
    TextView tvDetailTotalnumber;
    @Bind(R.id.tv_detail_totalman)
    TextView tvDetailTotalman;

    @Bind(R.id.rv_test_run)
    RecyclerView rvTestRun;
    @Bind(R.id.tv_test_add)
    TextView tvTestAdd;
    @Bind(R.id.tv_add_range)
    TextView tvAddRange;

    @Bind(R.id.rv_run)
    RecyclerView rvRun;
    @Bind(R.id.tv_add_run)
    TextView tvAddRun;

    @Bind(R.id.tv_record_man)
    TextView tvRecordMan;

    @Bind(R.id.tv_hurt)
    EditText etHurt;
    @Bind(R.id.tv_lost)
    EditText etLost;
    @Bind(R.id.tv_advice)
    EditText etAdvice;
    @Bind(R.id.tv_summary)
    EditText etSummary;

    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.view_main_line)
    View bottomLine;

    /**
     * "1" is a test run, "2" a run count and "3" a row status edit. Each request overwrites it, so
     * the save callbacks always act on the request made most recently.
     */
    private String type;//逐条记录保存类型
    /**
     * "1" means save and "2" means submit; showSaveAndSubmitSuccess closes the screen only when
     * the value is not "1".
     */
    private String saveType;
    /**
     * Set only in showStartRunSuccess. The read-only path never sets it, so there it stays null.
     */
    private String infoId;//ID
    private String equipRepaired;//已维修设备
    /**
     * Filled only by the start-run reply. The time pickers write into it, and save and submit read
     * the three times from it rather than from the TextViews.
     */
    private RunRecordDetailInfo detailInfo;

    private TestRunAdapter testRunAdapter;//试运行适配器
    private RunAdapter runAdapter;//运行适配器

    /**
     * The same list object is handed to testRunAdapter, so changes must be followed by
     * notifyDataSetChanged to show up.
     */
    List<TestRunDataBean> testRunInfo = new ArrayList<TestRunDataBean>();
    /**
     * The same list object backs runAdapter; each element is one time range that holds its own
     * list of run counts.
     */
    List<RunDataBean> runAddData = new ArrayList<RunDataBean>();
    private EditText et_test_num;
    private TextView tv_test_maintain;
    private TextView tv_test_operator;
    private TextView tv_test_submit;
    private AlertDialog testRunDialog;
    private OperatorBean operatorBean = new OperatorBean();
    /**
     * The four request codes tell onActivityResult which ChooseManActivity pick has come back and
     * where to store it.
     */
    private int reqOpeCode = 11111;
    private int reqRecCode = 11112;
    private int reqTestMainCode = 11113;
    private int reqTestOpeCode = 11114;

    List<RunDataBean.DataBean> runDataList = new ArrayList<RunDataBean.DataBean>();
    /**
     * The run-count row being built in the add-run dialog. Its orderNo is preset when the dialog
     * opens, and personNum is set on submit.
     */
    RunDataBean.DataBean runBean;

    private AlertDialog addRunDialog;
    private TextView tv_run_num;
    private EditText et_single_num;
    private TextView tv_run_submit;
    private ImageView iv_run_delete;

    /**
     * Position in runAddData of the last time range, or -1 when there is none. New run counts
     * always attach to this range. Example: two loaded ranges give 1, and adding one more makes it
     * 2.
     */
    private int index = -1;
    private String isAddRange = "0";
    private AlertDialog rangeDialog;
    private TextView time_range;
    private TextView tv_operator;
    private TextView tv_receive_man;
    private TextView tv_add_submit;
    private ImageView iv_delete;
    /**
     * The test-run row being built. The status toggles and onActivityResult fill it, and it joins
     * testRunInfo only after the server accepts it.
     */
    private TestRunDataBean testBean;
    /**
     * operatorList and recList collect the range dialog's picks. They are cleared each time that
     * dialog opens, and tv_add_submit copies them into the new range.
     */
    private List<OperatorBean> recList;
    private List<OperatorBean> operatorList;
    private OperatorBean recBean;
    /**
     * Parses only hour and minute, so the stop-versus-start check compares two times on the same
     * day.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Reset to "" whenever a range dialog opens, and set only when the picker accepts a range that
     * is not a duplicate. tv_add_submit refuses the empty value.
     */
    private String rangTime = "";

    private StartRunPresenter startRunPresenter;
    /**
     * Every range that was loaded or added here. The picker checks it so the same range cannot be
     * chosen twice.
     */
    List<String> rangeTimeList = new ArrayList<String>();
    public int pos;//单条记录阅读时点击位置

    @Override
    protected RunDetailPresenter createPresenter() {
        return new RunDetailPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_run_record_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();

        Intent intent = getIntent();
        String runId = intent.getStringExtra("runId");
        String runDate = intent.getStringExtra("runDate");
        String status = intent.getStringExtra("status");
        String equipId = intent.getStringExtra("equipId");
        String unitId = intent.getStringExtra("areaId");
        String title = intent.getStringExtra("equipName");
        setTitle(title);

        // Assumes a stored account exists and that its deptCode has at least four characters;
        // otherwise substring throws. The first four characters pick the department.
        User user = UserUtil.readAccount(this);
        String deptCode = user.getDeptCode();
        String subDep = deptCode.substring(0, 4);
        String typeCode = user.getUserTypeCode();

        //获取状态] 设置界面操作
        //1 已提交 ：详情界面
        if ("1".equals(status)) {
            mPresenter.requestRunDetail(runId);
            etHurt.setEnabled(false);
            etLost.setEnabled(false);
            etAdvice.setEnabled(false);
            etSummary.setEnabled(false);
            tvDetailLeave.setEnabled(false);
            tvDetailStart.setEnabled(false);
            tvDetailStop.setEnabled(false);

        } else {
            //未提交：根据用户类型设置可编辑界面
            if (Type.DeptCode.TOURIST_DEPT.equals(subDep) && Type.UserTypeCode.OPERATOR.equals(typeCode)) {
                llBottom.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                etHurt.setEnabled(false);
                etLost.setEnabled(false);
                etAdvice.setEnabled(false);
                etSummary.setEnabled(false);
                tvDetailLeave.setEnabled(false);
                tvDetailStart.setEnabled(false);
                tvDetailStop.setEnabled(false);
                tvTestAdd.setEnabled(false);
                tvAddRange.setEnabled(false);
                tvAddRun.setEnabled(false);
            }


            startRunPresenter = new StartRunPresenter(this);
            // The reply arrives in showStartRunSuccess. Until then detailInfo is null, and onClick
            // blocks the time, save and submit actions.
            startRunPresenter.requestStartRun(runId, runDate, equipId, unitId);

            tvTestAdd.setVisibility(View.VISIBLE);
            tvAddRange.setVisibility(View.VISIBLE);
            tvAddRun.setVisibility(View.VISIBLE);

            tvTestAdd.setOnClickListener(this);
            tvAddRange.setOnClickListener(this);
            tvAddRun.setOnClickListener(this);
        }

        //绑定试运行适配器
        testRunAdapter = new TestRunAdapter(this, testRunInfo);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTestRun.setLayoutManager(manager);
        rvTestRun.setNestedScrollingEnabled(false);
        rvTestRun.setAdapter(testRunAdapter);

        //绑定运行适配器
        runAdapter = new RunAdapter(this, runAddData);
        // runManager keeps LinearLayoutManager's default orientation, which is vertical.
        LinearLayoutManager runManager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRun.setLayoutManager(runManager);
        rvRun.setNestedScrollingEnabled(false);
        rvRun.setAdapter(runAdapter);

        // Always sent as "" by save and submit; nothing on this screen changes it.
        equipRepaired = "";
        // These listeners are set on every path, but a view disabled above does not fire its click
        // listener.
        tvDetailLeave.setOnClickListener(this);
        tvDetailStart.setOnClickListener(this);
        tvDetailStop.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Row editing in the run list follows the same rule as the rest of the screen: off for
        // submitted records and for anyone other than a tourist-department operator.
        if ("1".equals(status)) {
            runAdapter.setClick(false);
        } else if (Type.DeptCode.TOURIST_DEPT.equals(subDep) && Type.UserTypeCode.OPERATOR.equals(typeCode)) {
            runAdapter.setClick(true);
        } else {
            runAdapter.setClick(false);
        }

        runAdapter.setOnEditClickListener(new RunAdapter.OnEditClickListener() {
            @Override
            public void editClick(String timeRange, String status, int position) {
                pos = position;
                type = "3";
                RunStatusBean statusBean = new RunStatusBean();
                statusBean.setId(infoId);
                statusBean.setTimeRange(timeRange);
                statusBean.setStatus(status);

                startRunPresenter.requestSaveRecordItem(type, new Gson().toJson(statusBean));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The record's times come with the start-run reply; until then they can't be set or saved.
        if (detailInfo == null && (v == tvDetailLeave || v == tvDetailStart || v == tvDetailStop || v == tvSave || v == tvSubmit)) {
            ToastUtil.show(this, "数据还没加载成功,请稍等!");
            return;
        }
        // The dialogs register this activity as their listener too, so their view ids are handled
        // here as well.
        switch (v.getId()) {
            //记录填写
            case R.id.tv_detail_leave:
                //离岗时间为必填项
                openDateDialog(tvDetailLeave);
                break;

            case R.id.tv_detail_start:
                openDateDialog(tvDetailStart);
                break;

            case R.id.tv_detail_stop:
                openDateDialog(tvDetailStop);
                break;

            //保存
            case R.id.tv_save:
                // Save checks nothing: the times go out as they stand in detailInfo, null
                // included.
                saveType = "1";
                //详细记录填写
                String leave = detailInfo.getOffWorkTime();
                String start = detailInfo.getOnTime();
                String stop = detailInfo.getOffTime();

                //发起请求
                String hurt = etHurt.getText().toString().trim();
                String lost = etLost.getText().toString().trim();
                String advice = etAdvice.getText().toString().trim();
                String summary = etSummary.getText().toString().trim();

                startRunPresenter.requestSaveAndSubmit(saveType, infoId, leave, start, stop, hurt,
                        lost, advice, equipRepaired, summary);

                break;
            //提交
            case R.id.tv_submit:
                saveType = "2";
                //详细记录填写
                String leave1 = detailInfo.getOffWorkTime();
                String start1 = detailInfo.getOnTime();
                String stop1 = detailInfo.getOffTime();
                String hurt1 = etHurt.getText().toString().trim();
                String lost1 = etLost.getText().toString().trim();
                String advice1 = etAdvice.getText().toString().trim();
                String summary1 = etSummary.getText().toString().trim();

                //运行次数栏判断 测试运行、运行时间段是否为空
                boolean isHaveData = isHaveData();
                if (StringUtils.isEmpty(leave1) || StringUtils.isEmpty(start1) || StringUtils.isEmpty(stop1) || isHaveData) {
                    ToastUtil.show(this, "还有选项没有填写完，不能提交");
                } else {
                    startRunPresenter.requestSaveAndSubmit(saveType, infoId, leave1, start1, stop1, hurt1,
                            lost1, advice1, equipRepaired, summary1);
                }

                break;

            //新增测试运行 弹框
            case R.id.tv_test_add:
                showAddTestRunDialog(testRunInfo.size() + 1);
                break;
            //新增运行时间段
            case R.id.tv_add_range:
                showAddRangeDialog();
                break;
            //新增次数
            case R.id.tv_add_run:
                //先判断是否为空  再判断是否已新增过时间段
                if (runAddData != null) {
                    // -1 means no time range exists yet, loaded or added, so there is nowhere to
                    // attach a run count.
                    if (index == -1) {
                        ToastUtil.show(this, "请新增运行记录再新增次数");
                        return;
                    }

                    if (runAddData.get(index) == null) {
                        ToastUtil.show(this, "请新增运行记录再新增次数");
                    } else {
                        //运行时间段未填写完整
                        if (runAddData.get(index).getTimeRange() == null) {
                            ToastUtil.show(this, "请新增运行记录再新增次数");
                        } else {
                            // The next run number is the range's current count plus one. Example:
                            // a range with 3 runs opens the dialog showing 4.
                            showAddRunDialog(runAddData.get(index).getData().size() + 1);
                        }
                    }
                } else {
                    ToastUtil.show(this, "请新增运行记录再新增次数");
                }

                break;

            // All three dialogs use this same id for their close icon, so dismiss closes whichever
            // one is open.
            case R.id.iv_dialog_delete:
                dismiss();
                break;
            case R.id.rl_time_range:
                openTimeRangeDialog(time_range);
                break;
            case R.id.rl_operator:
                // The picked people come back to onActivityResult under reqOpeCode. The action and
                // deptCode choose which list ChooseManActivity offers.
                Intent opeIntent = new Intent(mActivity, ChooseManActivity.class);
                opeIntent.setAction("Run_Operator");
                opeIntent.putExtra("deptCode", Type.SearchDepCode.TOURIST_DEPT);
                startActivityForResult(opeIntent, reqOpeCode);
                break;
            case R.id.rl_receive_man:
                Intent recIntent = new Intent(mActivity, ChooseManActivity.class);
                recIntent.setAction("Run_Receive");
                recIntent.putExtra("deptCode", Type.SearchDepCode.TOURIST_DEPT);
                startActivityForResult(recIntent, reqRecCode);
                break;
            // Adds the range to the screen only and sends nothing. The range, its operators and
            // its receivers reach the server with this range's first run-count save.
            case R.id.tv_add_submit:
                if (StringUtils.isEmpty(rangTime)) {
                    ToastUtil.show(this, "请选择运行时间段");
                    return;
                }
                // The new range is appended to the end, so index still points at the last element.
                // Example: index 1 with two ranges becomes 2 with three.
                index = index + 1;
                RunDataBean tmpBean = new RunDataBean();
                List<RunDataBean.DataBean> emptyList = new ArrayList<RunDataBean.DataBean>();
                tmpBean.setData(emptyList);

                List<OperatorBean> tmpOperator = new ArrayList<OperatorBean>();
                List<OperatorBean> tmpRec = new ArrayList<OperatorBean>();
                // Copies are stored so that clearing operatorList and recList when the next range
                // dialog opens does not empty this range's people.
                tmpOperator.addAll(operatorList);
                tmpRec.addAll(recList);
                tmpBean.setRecep(tmpRec);
                tmpBean.setOperator(tmpOperator);
                // rangTime holds the value confirmed in this dialog's time range picker.
                tmpBean.setTimeRange(rangTime);
                rangeTimeList.add(rangTime);

                //处理完成后添加到数组里
                runAddData.add(tmpBean);
                dismiss();
                runAdapter.notifyDataSetChanged();
                break;

            // Needs a person count. The row is appended to the range at index before the request,
            // so it stays there even if the save fails.
            case R.id.tv_run_submit:

                //获取数量
                String single_num = et_single_num.getText().toString().trim();
                if (StringUtils.isEmpty(single_num)) {
                    ToastUtil.show(this, "请填写完整");
                } else {
                    runBean.setPersonNum(single_num);

                    //将新增次数里面的数据添加到新增时间段数组中
                    RunDataBean tempRun = runAddData.get(index);
                    tempRun.getData().add(runBean);

                    //拼接交接人ID
                    StringBuilder recepBuilder = new StringBuilder();
                    List<OperatorBean> recep = tempRun.getRecep();
                    for (int i = 0; i < recep.size(); i++) {
                        if (i != recep.size() - 1) {
                            recepBuilder.append(recep.get(i).getUserId() + ",");
                        } else {
                            recepBuilder.append(recep.get(i).getUserId());
                        }
                    }

                    //拼接操作员ID
                    StringBuilder opeBuilder = new StringBuilder();
                    List<OperatorBean> operator = tempRun.getOperator();
                    for (int i = 0; i < operator.size(); i++) {
                        if (i != operator.size() - 1) {
                            opeBuilder.append(operator.get(i).getUserId() + ",");
                        } else {
                            opeBuilder.append(operator.get(i).getUserId());
                        }
                    }

                    //数据处理完成
                    dismiss();
                    //保存运行次数
                    type = "2";
                    SaveRunItem runItem = new SaveRunItem();
                    runItem.setId(infoId);
                    // The order number sent is the range's run count after this row was added.
                    // Example: the third run in a range sends "3".
                    runItem.setOrderNo(String.valueOf(tempRun.getData().size()));
                    runItem.setPersonNum(runBean.getPersonNum());
                    runItem.setTimeRange("" + tempRun.getTimeRange());
                    runItem.setRecep(recepBuilder.toString());
                    runItem.setOperator(opeBuilder.toString());
                    runItem.setStatus("");

                    startRunPresenter.requestSaveRecordItem(type, new Gson().toJson(runItem));
                }
                break;

            case R.id.rl_maintain_man:
                // Test-run maintainers are chosen from the technique department, while test
                // operators come from the tourist department.
                Intent maintainIntent = new Intent(mActivity, ChooseManActivity.class);
                maintainIntent.setAction("Run_Test_Maintain");
                maintainIntent.putExtra("deptCode", Type.SearchDepCode.TECHNIQUE_DEPT);
                startActivityForResult(maintainIntent, reqTestMainCode);
                break;

            case R.id.rl_test_operator:
                Intent opeTestIntent = new Intent(mActivity, ChooseManActivity.class);
                opeTestIntent.setAction("Run_Test_Operator");
                opeTestIntent.putExtra("deptCode", Type.SearchDepCode.TOURIST_DEPT);
                startActivityForResult(opeTestIntent, reqTestOpeCode);
                break;

            // A test run is saved at once as type "1". The row joins testRunInfo only in
            // showSaveRecordItemSuccess.
            case R.id.tv_test_submit:
                String test_maintain = tv_test_maintain.getText().toString().trim();
                String test_operator = tv_test_operator.getText().toString().trim();
                String orderNo = et_test_num.getText().toString().trim();
                // Set before validation so the row added on success carries the number typed here.
                // The number itself is never checked.
                testBean.setOrderNo(orderNo);

                // The two TextViews are filled only together with testBean's maintainer and
                // operator lists, so non-empty text means get(0) below has an element. The status
                // stays null if neither toggle was tapped.
                if (StringUtils.isEmpty(test_maintain) || StringUtils.isEmpty(test_operator)) {
                    ToastUtil.show(this, "请填写完整");
                } else {
                    // The dialog closes before the request, but testBean is kept for the success
                    // callback.
                    dismiss();
                    //保存测试运行
                    type = "1";
                    SaveTestRunItem testRunItem = new SaveTestRunItem();
                    testRunItem.setId(infoId);
                    testRunItem.setOrderNo(orderNo);
                    testRunItem.setStatus(testBean.getStatus());
                    testRunItem.setMaintainer(testBean.getMaintainer().get(0).getUserId());
                    testRunItem.setOperator(testBean.getOperator().get(0).getUserId());

                    startRunPresenter.requestSaveRecordItem(type, new Gson().toJson(testRunItem));
                }
                break;
        }

    }

    //运行次数里面内容是否为空
    private boolean isHaveData() {
        int testSize = testRunInfo.size();
        List<RunDataBean> lists = runAdapter.getLists();
        if (lists == null || lists.size() == 0 || testSize == 0) {
            return true;
        }

        //只判断第一个运行时间段
        RunDataBean runDataBean = lists.get(0);
        List<RunDataBean.DataBean> data = runDataBean.getData();
        if (data == null || data.size() == 0) {
            return true;
        }

        return false;
    }

    //新增测试运行Dialog
    private void showAddTestRunDialog(int size) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RunRecordDetailActivity.this);
        View view = LayoutInflater.from(RunRecordDetailActivity.this).inflate(R.layout.dialog_add_test_run, null);
        builder.setView(view);

        ImageView iv_test_delete = (ImageView) view.findViewById(R.id.iv_dialog_delete);
        et_test_num = (EditText) view.findViewById(R.id.et_num);
        tv_test_maintain = (TextView) view.findViewById(R.id.tv_maintain);
        tv_test_operator = (TextView) view.findViewById(R.id.tv_operator);
        tv_test_submit = (TextView) view.findViewById(R.id.tv_test_submit);

        RelativeLayout rl_test_maintain = (RelativeLayout) view.findViewById(R.id.rl_maintain_man);
        RelativeLayout rl_test_operator = (RelativeLayout) view.findViewById(R.id.rl_test_operator);

        //正常ImageView
        ImageView iv_normal = (ImageView) view.findViewById(R.id.iv_normal);
        ImageView iv_error = (ImageView) view.findViewById(R.id.iv_error);
        TextView tv_normal = (TextView) view.findViewById(R.id.tv_normal);
        TextView tv_error = (TextView) view.findViewById(R.id.tv_error);
        LinearLayout ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        LinearLayout ll_error = (LinearLayout) view.findViewById(R.id.ll_error);

        testRunDialog = builder.create();
        // The window is adjusted after show() so that it spans the full width, sits at the bottom
        // and has a transparent background.
        testRunDialog.show();
        Window window = testRunDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);

        testBean = new TestRunDataBean();

        iv_test_delete.setOnClickListener(this);
        tv_test_submit.setOnClickListener(this);
        rl_test_maintain.setOnClickListener(this);
        rl_test_operator.setOnClickListener(this);

        // The normal and error toggles exclude each other and set the status to "1" or "2".
        ll_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_normal.setSelected(true);
                tv_normal.setSelected(true);
                iv_error.setSelected(false);
                tv_error.setSelected(false);
                testBean.setStatus("1");
            }
        });
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_normal.setSelected(false);
                tv_normal.setSelected(false);
                iv_error.setSelected(true);
                tv_error.setSelected(true);
                testBean.setStatus("2");

            }
        });
    }

    /**
     * size is both shown as the default run number and preset as the new row's orderNo.
     */
    private void showAddRunDialog(int size) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RunRecordDetailActivity.this);
        View view = LayoutInflater.from(RunRecordDetailActivity.this).inflate(R.layout.dialog_add_run, null);
        builder.setView(view);

        iv_run_delete = (ImageView) view.findViewById(R.id.iv_dialog_delete);
        tv_run_num = (TextView) view.findViewById(R.id.tv_num);
        et_single_num = (EditText) view.findViewById(R.id.et_single_num);
        tv_run_submit = (TextView) view.findViewById(R.id.tv_run_submit);

        //默认次数
        tv_run_num.setText("" + size);

        addRunDialog = builder.create();
        addRunDialog.show();
        Window window = addRunDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);

        runBean = new RunDataBean.DataBean();
        //默认次数
        runBean.setOrderNo("" + size);

        iv_run_delete.setOnClickListener(this);
        tv_run_submit.setOnClickListener(this);
    }

    /**
     * Each opening resets the people lists and rangTime, so a range never inherits picks from an
     * earlier dialog. The lists are created on first use.
     */
    private void showAddRangeDialog() {
        if (operatorList == null) {
            operatorList = new ArrayList<OperatorBean>();
        }
        if (recList == null) {
            recList = new ArrayList<OperatorBean>();
        }
        if (runDataList == null) {
            runDataList = new ArrayList<RunDataBean.DataBean>();
        }
        operatorList.clear();
        recList.clear();
        runDataList.clear();
        rangTime = "";
        operatorBean = new OperatorBean();
        recBean = new OperatorBean();

        AlertDialog.Builder builder = new AlertDialog.Builder(RunRecordDetailActivity.this);
        View view = LayoutInflater.from(RunRecordDetailActivity.this).inflate(R.layout.dialog_add_range, null);
        builder.setView(view);

        iv_delete = (ImageView) view.findViewById(R.id.iv_dialog_delete);
        time_range = (TextView) view.findViewById(R.id.tv_time_range);
        tv_operator = (TextView) view.findViewById(R.id.tv_operator);
        tv_receive_man = (TextView) view.findViewById(R.id.tv_receive_man);
        tv_add_submit = (TextView) view.findViewById(R.id.tv_add_submit);

        RelativeLayout rl_time_range = (RelativeLayout) view.findViewById(R.id.rl_time_range);
        RelativeLayout rl_operator = (RelativeLayout) view.findViewById(R.id.rl_operator);
        RelativeLayout rl_receive_man = (RelativeLayout) view.findViewById(R.id.rl_receive_man);

        rangeDialog = builder.create();
        rangeDialog.show();
        Window window = rangeDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);

        iv_delete.setOnClickListener(this);
        rl_time_range.setOnClickListener(this);
        rl_operator.setOnClickListener(this);
        rl_receive_man.setOnClickListener(this);
        tv_add_submit.setOnClickListener(this);
    }

    /**
     * Only RESULT_OK is handled. It assumes the result carries a non-empty "reader" list. The two
     * test-run codes keep only the first person, and the two range codes keep everyone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            Bundle extras = data.getExtras();
            ArrayList<ManInfo> reader = extras.getParcelableArrayList("reader");
            ManInfo manInfo = reader.get(0);


            if (requestCode == reqTestMainCode) {
                tv_test_maintain.setText(manInfo.getUserName());
                //赋值至Bean类
                List<OperatorBean> mainList = new ArrayList<OperatorBean>();
                OperatorBean mainBean = new OperatorBean();
                mainBean.setUserName(manInfo.getUserName());
                mainBean.setUserId(manInfo.getUserId());
                mainList.add(mainBean);
                testBean.setMaintainer(mainList);
            }

            if (requestCode == reqTestOpeCode) {
                tv_test_operator.setText(manInfo.getUserName());
                List<OperatorBean> opeList = new ArrayList<OperatorBean>();
                OperatorBean opeBean = new OperatorBean();
                opeBean.setUserName(manInfo.getUserName());
                opeBean.setUserId(manInfo.getUserId());
                opeList.add(opeBean);
                testBean.setOperator(opeList);
            }
            if (requestCode == reqOpeCode) {
                // Joins the names with commas for display, for example "A,B". Each person is also
                // appended to operatorList, which was cleared when the dialog opened.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < reader.size(); i++) {
                    if (i != reader.size() - 1) {
                        builder.append(reader.get(i).getUserName() + ",");
                    } else {
                        builder.append(reader.get(i).getUserName());
                    }
                    OperatorBean operator = new OperatorBean();
                    operator.setUserName(reader.get(i).getUserName());
                    operator.setUserId(reader.get(i).getUserId());
                    operatorList.add(operator);
                }
                tv_operator.setText(builder.toString());
            }
            // Receivers are handled like operators, but stored in recList and shown in
            // tv_receive_man.
            if (requestCode == reqRecCode) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < reader.size(); i++) {
                    if (i != reader.size() - 1) {
                        builder.append(reader.get(i).getUserName() + ",");
                    } else {
                        builder.append(reader.get(i).getUserName());
                    }
                    OperatorBean operator = new OperatorBean();
                    operator.setUserName(reader.get(i).getUserName());
                    operator.setUserId(reader.get(i).getUserId());
                    recList.add(operator);
                }
                tv_receive_man.setText(builder.toString());
            }
        }
    }

    //详情获取成功
    @Override
    public void showRunDetailSuccess(RunRecordDetailInfo info) {

        if (info != null) {
            showView(info);
        }
    }

    /**
     * Used by both the read-only reply and the start-run reply to fill the header, the text fields
     * and both lists.
     */
    private void showView(RunRecordDetailInfo info) {
        tvDetailData.setText("" + info.getRunDate());
        tvDetailLeave.setText("" + info.getOffWorkTime());
        tvDetailStart.setText("" + info.getOnTime());
        tvDetailStop.setText("" + info.getOffTime());
        tvDetailTotalTime.setText("" + info.getTotalTime());
        tvDetailTotalnumber.setText("" + info.getTotalRunTimes());
        tvDetailTotalman.setText("" + info.getTotalPersonNum());

        if (StringUtils.isEmpty(info.getRecorder())) {
            tvRecordMan.setText("");
        } else {
            tvRecordMan.setText("记录人:" + info.getRecorder());
        }

        etHurt.setText(info.getHurt() == null ? "" : info.getHurt());
        etLost.setText(info.getFaultHand() == null ? "" : info.getFaultHand());
        etAdvice.setText(info.getComplaint() == null ? "" : info.getComplaint());
        etSummary.setText(info.getSummary() == null ? "" : info.getSummary());

        //测试运行数据返回设置
        List<TestRunDataBean> testRunData = info.getTestRunData();
        // Appends the loaded test runs; the reply must carry a non-null list, or addAll throws.
        testRunInfo.addAll(testRunData);
        testRunAdapter.notifyDataSetChanged();

        //运行数据返回设置
        List<RunDataBean> runData = info.getRunData();
        if (runData == null || runData.size() == 0) {
            //result为空不赋值
        } else {
            // Loaded ranges are recorded so the picker rejects them, and index moves to the last
            // one so new run counts attach there.
            for (int i = 0; i < runData.size(); i++) {
                rangeTimeList.add(runData.get(i).getTimeRange());
            }

            runAddData.addAll(runData);
            index = runData.size() - 1;
            runAdapter.notifyDataSetChanged();
        }

    }

    //详情获取失败
    @Override
    public void showRunDetailFail(String msg) {
        ToastUtil.show(this, msg);
    }

    //开始运行记录
    @Override
    public void showStartRunSuccess(RunRecordDetailInfo info) {
        if (info != null) {
            infoId = info.getId();
            detailInfo = info;
            showView(info);
        }
    }

    @Override
    public void showStartRunFail(String msg) {
        ToastUtil.show(this, msg);
    }

    //保存逐条逐条记录
    @Override
    public void showSaveRecordItemSuccess(String result) {

        if ("1".equals(type)) {
            //向全天测试运行数组中添加数据
            testRunInfo.add(testBean);
            testRunAdapter.notifyDataSetChanged();
        } else if ("2".equals(type)) {

            runAdapter.notifyDataSetChanged();
        } else {
            runAdapter.notifyDataSetChanged();
        }

        ToastUtil.show(this, "提交成功");
    }

    @Override
    public void showSaveRecordItemFail(String msg) {
        // Only a failed row status edit ("3") is rolled back, by clearing the status that was not
        // saved on the row at pos; its time range, operators and receivers stay. A failed run
        // count stays in runAddData because it was added before the request.
        if ("3".equals(type)) {
            runAddData.get(pos).setStatus(null);

            runAdapter.notifyDataSetChanged();

        }
        ToastUtil.show(this, msg);
    }

    //任务保存/提交
    @Override
    public void showSaveAndSubmitSuccess(String result) {
        if ("1".equals(saveType)) {
            ToastUtil.show(this, "保存成功");
        } else {
            ToastUtil.show(this, "提交成功");
            finish();
        }

    }

    @Override
    public void showSaveAndSubmitFail(String msg) {
        ToastUtil.show(this, msg);
    }

    //选择时间段
    private void openTimeRangeDialog(TextView view) {
        TimeRangePickerDialog dialog = new TimeRangePickerDialog();
        if (view == time_range) {
            dialog.setConfirmClickListener(new IPicker.OnConfirmClickListener() {
                @Override
                public void onClick(String value) {
                    // Rejects a range equal to one in rangeTimeList, which holds the loaded ranges
                    // and those added here.
                    boolean timeEqual = rangeTimeEqual(value);
                    if (timeEqual) {
                        ToastUtil.show(RunRecordDetailActivity.this, "此时间段已选择,请选择其他的时间段");
                    } else {
                        rangTime = value;
                        view.setText(value);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCancelClickListener(new IPicker.OnCancelClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });

            dialog.show(getSupportFragmentManager(), "");
        }
    }

    //判断所选的时间段之前是否添加过
    private boolean rangeTimeEqual(String value) {
        if (rangeTimeList.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < rangeTimeList.size(); i++) {
                String time = rangeTimeList.get(i);
                if (value.equals(time)) {
                    return true;
                }
            }
        }
        return false;
    }

    //选择时间
    private void openDateDialog(TextView textView) {
        TimePickerDialog dialog = new TimePickerDialog();
        //离岗时间
        if (textView == tvDetailLeave) {
            dialog.setConfirmClickListener(new IPicker.OnConfirmClickListener() {
                @Override
                public void onClick(String value) {
                    textView.setText(value);
                    //将记录详情实体保存
                    detailInfo.setOffWorkTime(value);
                    dialog.dismiss();
                }
            });
            dialog.setCancelClickListener(new IPicker.OnCancelClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "");

            //开机时间
        } else if (textView == tvDetailStart) {
            dialog.setConfirmClickListener(new IPicker.OnConfirmClickListener() {
                @Override
                public void onClick(String value) {
                    textView.setText(value);

                    //将记录详情实体保存
                    detailInfo.setOnTime(value);
                    dialog.dismiss();
                }
            });
            dialog.setCancelClickListener(new IPicker.OnCancelClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "");

            //关机时间
        } else if (textView == tvDetailStop) {
            dialog.setConfirmClickListener(new IPicker.OnConfirmClickListener() {
                @Override
                public void onClick(String value) {
                    //判断关机时间和开机时间只间的比较
                    String onTime = detailInfo.getOnTime();
                    if (onTime != null) {

                        try {
                            //关机时间
                            Date offDate = mDateFormat.parse(value);
                            //开机时间
                            Date onDate = mDateFormat.parse(onTime);
                            if (offDate.getTime() < onDate.getTime()) {
                                ToastUtil.show(RunRecordDetailActivity.this, "关机时间不能小于开机时间");
                            } else {
                                textView.setText(value);
                                //将记录详情实体保存
                                detailInfo.setOffTime(value);
                                dialog.dismiss();
                            }
                        } catch (ParseException e) {
                            // A value that does not parse leaves the picker open and the stop time
                            // unchanged.
                            e.printStackTrace();
                        }


                    }
                }
            });
            dialog.setCancelClickListener(new IPicker.OnCancelClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * The extra keys must match what onCreate reads. The record id travels as "runId", and areaId
     * is read back as the unit id.
     */
    public static void openActivity(Context context, String id, String runDate, String status, String equipId, String areaId, String equipName) {

        Intent intent = new Intent(context, RunRecordDetailActivity.class);
        intent.putExtra("runId", id);
        intent.putExtra("runDate", runDate);
        intent.putExtra("status", status);
        intent.putExtra("equipId", equipId);
        intent.putExtra("areaId", areaId);

        intent.putExtra("equipName", equipName);
        context.startActivity(intent);
    }


    //dialog关闭
    private void dismiss() {
        if (rangeDialog != null) {
            rangeDialog.dismiss();
        }
        if (addRunDialog != null) {
            addRunDialog.dismiss();
        }
        if (testRunDialog != null) {
            testRunDialog.dismiss();
        }
    }
}
