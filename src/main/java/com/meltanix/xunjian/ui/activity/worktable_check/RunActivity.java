/*
 * Screen for checking a piece of equipment while it runs. It loads one check's items, state
 * evaluation and summary through BeforeElectrifyPresenter, lets the user save each item, the
 * evaluation and the summary separately, and then marks the check finished. onCreate reads the
 * check's identifiers from the launching Intent and requests the data. The reply reaches
 * showBeforeElectrifySuccess, which may replace checkId and fills the list and text fields. The
 * three presenters report back through the Success/Fail callbacks of the contracts this class
 * implements, and these callbacks share checkId, evaluateText, summaryText and type with the click
 * handlers.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseActivity;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyInfo;
import com.meltanix.xunjian.mvp.entity.worktable_check.SaveItemBean;
import com.meltanix.xunjian.mvp.presenter.BeforeElectrifyPresenter;
import com.meltanix.xunjian.mvp.presenter.EvalAndSumSavePresenter;
import com.meltanix.xunjian.mvp.presenter.FinishCheckPresenter;
import com.meltanix.xunjian.mvp.view.BeforeElectrifyContact;
import com.meltanix.xunjian.mvp.view.EvalAndSumSaveContact;
import com.meltanix.xunjian.mvp.view.FinishCheckContact;
import com.meltanix.xunjian.ui.adapter.RunCheckAdapter;
import com.meltanix.xunjian.ui.listener.OnClickSaveCheckListener;

import java.util.List;

/**
 * Description：设备运行时检查
 */

public class RunActivity extends BaseActivity implements BeforeElectrifyContact.View, EvalAndSumSaveContact.View, FinishCheckContact.View, OnClickSaveCheckListener {


    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.tv_title3)
    TextView mTvTitle3;
    @Bind(R.id.iv_run_circle)
    ImageView mIvRunCircle;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.rv_before_electrify)
    RecyclerView mRvRunCheck;
    @Bind(R.id.et_state_evaluate)
    EditText mEtStateEvaluate;
    @Bind(R.id.et_check_summary)
    EditText mEtCheckSummary;
    @Bind(R.id.tv_evaluate_save)
    TextView mTvEvaluateSave;
    @Bind(R.id.tv_summary_save)
    TextView mTvSummarySave;

    private BeforeElectrifyPresenter mElectrifyPresenter;
    private EvalAndSumSavePresenter mSumPresenter;
    private FinishCheckPresenter mFinishPresenter;
    private RunCheckAdapter mAdapter;

    /**
     * checkId starts empty, but onCreate overwrites it with the Intent extra, which may be null.
     * showBeforeElectrifySuccess later replaces it with the server's id, and every save and the
     * finish request use whatever it holds at that moment.
     */
    private String checkId = "", checkDate, equipId, checkType, equipName, itemType2, itemTypeId;
    /**
     * type records the save button pressed last ("1" evaluation, "2" summary) so that
     * showEvalAndSumSaveSuccess can pick its toast. evaluateText and summaryText mirror the two
     * EditTexts through their TextWatchers and stay null until text is set.
     */
    private String type, evaluateText, summaryText;

    @Override
    public int getContentViewId() {
        return R.layout.activity_run_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used just below, so this code relies on them being bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        //去掉activity切换动画
        overridePendingTransition(0, 0);

        mTvTitle3.setTextColor(getResources().getColor(R.color.text_selected));
        mIvRunCircle.setImageResource(R.mipmap.iv_electrify_selected);
        setClick();

        mElectrifyPresenter = new BeforeElectrifyPresenter(RunActivity.this);
        mSumPresenter = new EvalAndSumSavePresenter(this);
        mFinishPresenter = new FinishCheckPresenter(this);
        Intent intent = getIntent();

        checkId = intent.getStringExtra("checkId");
        checkDate = intent.getStringExtra("checkDate");
        equipId = intent.getStringExtra("equipId");
        checkType = intent.getStringExtra("checkType");
        equipName = intent.getStringExtra("equipName");
        itemType2 = intent.getStringExtra("itemType2");
        // The item type id arrives under the key itemType3, and the back handler passes it on
        // under that same key.
        itemTypeId = intent.getStringExtra("itemType3");

        String title;
        // The title suffix depends on checkType: "1" gives the daily form and "2" the weekly form.
        // Any other value, including null, falls through to the monthly form.
        if ("1".equals(checkType)) {
            title = equipName + "日检";
        } else if ("2".equals(checkType)) {
            title = equipName + "周检";
        } else {
            title = equipName + "月检";
        }

        setTitle(title);
        toolBar.setNavigationIcon(R.mipmap.iv_back);//返回
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not simply pop the stack. It starts AfterElectrifyActivity with the
                // same seven extras this screen received and finishes this one, so the previous
                // step reopens for the same check.
                Intent intent = new Intent(RunActivity.this, AfterElectrifyActivity.class);

                intent.putExtra("checkId", checkId);
                intent.putExtra("checkDate", checkDate);
                intent.putExtra("equipId", equipId);
                intent.putExtra("checkType", checkType);
                intent.putExtra("equipName", equipName);
                intent.putExtra("itemType2", itemType2);
                intent.putExtra("itemType3", itemTypeId);

                startActivity(intent);
                finish();
            }
        });

        // The reply arrives in showBeforeElectrifySuccess or showBeforeElectrifyFail.
        mElectrifyPresenter.requestBeforeElectrify(checkId, checkDate, equipId, checkType, itemTypeId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvRunCheck.setLayoutManager(layoutManager);

        mEtStateEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caching the text here lets onClick and onOptionsItemSelected use it without
                // reading the view. setText in showBeforeElectrifySuccess also fires this watcher,
                // so server content counts as filled in.
                evaluateText = mEtStateEvaluate.getText().toString();
            }
        });


        mEtCheckSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the evaluation watcher, summaryText follows every edit, including text
                // set from the server.
                summaryText = mEtCheckSummary.getText().toString();
            }
        });

    }

    private void setClick() {
        // Both save labels go to this activity's onClick, which tells them apart by view id.
        mTvEvaluateSave.setOnClickListener(this);
        mTvSummarySave.setOnClickListener(this);
    }


    //菜单显示
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_finish_check, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish_check) {  //如果点击了“完成检查”
            // Finishing needs a non-empty checkId and both texts. The evaluation is checked first,
            // so when both texts are empty only its toast appears, and nothing is sent until both
            // are filled. The flag sent is always "1".
            if (!StringUtils.isEmpty(checkId)) {
                String check = "1";

                if (StringUtils.isEmpty(evaluateText)) {
                    ToastUtil.show(RunActivity.this, "设备状态评估未填写");
                } else if (StringUtils.isEmpty(summaryText)) {
                    ToastUtil.show(RunActivity.this, "维护检查总结未填写");
                } else {
                    mFinishPresenter.requestFinish(checkId, check);
                }

            }

        }

        // The result of super is returned for every item, including the finish item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBeforeElectrifySuccess(BeforeElectrifyInfo bean) {
        if (bean != null) {

            //检查项集合Id
            checkId = bean.getCheckId();

            //评估信息
            BeforeElectrifyInfo.EvaluateBean evaluateBean = bean.getEvaluate();

            //总结信息
            BeforeElectrifyInfo.SummaryBean summaryBean = bean.getSummary();

            // Content is only written when it is non-empty, so an empty server value leaves
            // whatever the field already holds.
            if (!StringUtils.isEmpty(evaluateBean.getContent())) {
                mEtStateEvaluate.setText(evaluateBean.getContent());
            }

            if (!StringUtils.isEmpty(summaryBean.getContent())) {
                mEtCheckSummary.setText(summaryBean.getContent());
            }


            //检查项内容
            List<BeforeElectrifyBean> showList = bean.getShowList();

            if (showList != null) {
                // A new adapter is built for each non-null list, and its save events return to
                // saveCheck through the listener set here. A null list leaves any earlier adapter
                // in place.
                mAdapter = new RunCheckAdapter(this, showList);
                mRvRunCheck.setAdapter(mAdapter);
                mAdapter.setSaveListener(this);
            }

        }
    }

    @Override
    public void showBeforeElectrifyFail(String msg) {
        ToastUtil.show(RunActivity.this, msg);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_evaluate_save:
                // type is set even when the text is empty. In that case no request goes out and
                // the press has no visible effect.
                type = "1";
                if (!StringUtils.isEmpty(evaluateText)) {
                    mSumPresenter.requestEvalAndSumSave(checkId, type, evaluateText);
                }
                break;
            case R.id.tv_summary_save:
                type = "2";
                if (!StringUtils.isEmpty(summaryText)) {
                    mSumPresenter.requestEvalAndSumSave(checkId, type, summaryText);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void saveCheck(String state, String itemId, String remark, String checkTime) {

        // The adapter's state becomes checkResult and checkTime becomes checkDateTime, under the
        // current checkId. The bean is serialized with Gson and sent as one JSON string.
        SaveItemBean itemBean = new SaveItemBean();
        itemBean.setCheckId(checkId);
        itemBean.setItemId(itemId);
        itemBean.setCheckResult(state);
        itemBean.setCheckDateTime(checkTime);
        itemBean.setRemark(remark);

        //保存检查项
        mElectrifyPresenter.requestSaveItem(new Gson().toJson(itemBean));
    }


    //保存检查项

    @Override
    public void showSaveItemSuccess(String result) {

    }

    @Override
    public void showSaveItemFail(String msg) {
        ToastUtil.show(RunActivity.this, msg);
    }

    //评估总结保存
    @Override
    public void showEvalAndSumSaveSuccess(String result) {
        // type holds the button pressed last, so if both saves are pending, both success toasts
        // name the later press.
        if ("1".equals(type)) {
            ToastUtil.show(RunActivity.this, "评估上传成功");
        } else if ("2".equals(type)) {
            ToastUtil.show(RunActivity.this, "总结上传成功");
        }
    }

    @Override
    public void showEvalAndSumSaveFail(String msg) {
        ToastUtil.show(RunActivity.this, msg);
    }


    //完成检查
    @Override
    public void showFinishCheckSuccess(String result) {
        ToastUtil.show(RunActivity.this, result);
        // A successful finish shows the server's message and closes the screen without opening
        // another activity.
        finish();
    }

    @Override
    public void showFinishCheckFail(String msg) {
        ToastUtil.show(RunActivity.this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }
}
