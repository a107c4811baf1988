/*
 * Shows the signed-in user's pending items as a paged list with pull-to-refresh and load-more, and
 * opens a screen for an item based on its flowId, its node number and whether the user may edit
 * rejected checks again. page is shared state: refresh and onResume reset it to 1, load-more
 * increments it, and showCurrentErrorSuccess reads it to decide whether to replace the rows or
 * append to them. deptCode and userTypeCode are read once from the account in onCreate and used
 * only by isRepairer.
 */
package com.meltanix.xunjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.LoaderView;
import com.meltanix.xunjian.common.customview.SpacesItemDecoration;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.CurrentErrorInfo;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.presenter.CurrentErrorPresenter;
import com.meltanix.xunjian.mvp.view.CurrentErrorContact;
import com.meltanix.xunjian.ui.activity.worktable_check.BeforeElectrifyActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineListActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RecordDetailActivity;
import com.meltanix.xunjian.ui.adapter.CurrentErrorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的待办：分页列表，每页15条；点击按 flowId 打开对应页面（同消息中的“我收到的”）
 */
public class CurrentErrorActivity extends MvpActivity<CurrentErrorPresenter> implements BaseRecyclerAdapter.OnItemClickListener, CurrentErrorContact.View {

    private SwipeToLoadLayout mSwipeToLoadLayout;
    private CurrentErrorAdapter mAdapter;
    /**
     * One-based page number sent with each request; it must still hold the requested page when the
     * response arrives.
     */
    private int page = 1;
    /**
     * Holds only the first four characters of the account's department code, which is the part
     * isRepairer compares.
     */
    private String deptCode = "";
    private String userTypeCode = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_inform;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的待办");
        setBack();

        addLoadView((ViewGroup) findViewById(R.id.rootView));
        mLoadView.setEmptyTextViewValue("暂无待办事项");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_msg);
        // The empty state is set later, and only when page 1 comes back null.
        mLoadView.setState(LoaderView.STATE_LOADED);

        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_layout);
        RecyclerView rvCurrentError = (RecyclerView) findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCurrentError.setLayoutManager(layoutManager);
        rvCurrentError.addItemDecoration(new SpacesItemDecoration(10));
        mAdapter = new CurrentErrorAdapter(mActivity, new ArrayList<CurrentErrorInfo>());
        rvCurrentError.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        User user = UserUtil.readAccount(this);
        // substring(0, 4) needs a department code of at least four characters; a shorter code
        // throws StringIndexOutOfBoundsException.
        deptCode = user.getDeptCode().substring(0, 4);
        userTypeCode = user.getUserTypeCode();

        //下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }
        });
        //上拉加载
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the response handler sees the page
                // the data belongs to.
                page++;
                requestData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //处理完待办返回时重新加载
        page = 1;
        // onResume also runs right after onCreate, so this call loads the first page as well.
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The page size is fixed at 15, and both values are sent as strings.
        mPresenter.requestCurrentError(page + "", "15");
    }

    @Override
    protected CurrentErrorPresenter createPresenter() {
        return new CurrentErrorPresenter(this);
    }

    @Override
    public void showCurrentErrorSuccess(List<CurrentErrorInfo> errors) {
        showProgress(false);

        // A null list on page 1 clears the rows and shows the empty view, while a null list on a
        // later page only shows a toast and keeps the rows. A non-null list, even an empty one,
        // replaces the rows on page 1 and is appended on later pages.
        if (errors == null && page == 1) { //首页无数据
            mAdapter.getLists().clear();
            mAdapter.notifyDataSetChanged();
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        } else if (errors == null && page > 1) { //没有更多数据了
            ToastUtil.show(mActivity, "没有更多数据");
        } else {
            if (page == 1) {
                mAdapter.getLists().clear();
            }
            mAdapter.getLists().addAll(errors);
            mAdapter.notifyDataSetChanged();
            mLoadView.setState(LoaderView.STATE_LOADED);
        }
    }

    @Override
    public void showCurrentErrorFail(String msg) {
        showProgress(false);
        ToastUtil.show(this, msg);
    }

    /**
     * Only false has an effect: it stops whichever of the refresh and load-more indicators is
     * running.
     */
    private void showProgress(boolean isShow) {
        if (!isShow) {
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Clicks on an empty list are ignored; otherwise pos is used directly as an index into the
        // adapter's list.
        if (mAdapter.getLists() == null || mAdapter.getLists().size() == 0) return;
        CurrentErrorInfo entity = mAdapter.getLists().get(pos);
        String appId = entity.getAppId();
        String flowId = entity.getFlowId();
        String nodeNo = entity.getNodeno();
        String equipName = entity.getEquipName();

        // flowId "1", "2" and "3" each open a fixed screen, and every other value falls through to
        // the record-detail branch, which also forwards flowId as checkType.
        if ("1".equals(flowId)) {//点检
            if (Type.Status.STATUS_REJECT.equals(nodeNo)) {//驳回
                // A rejected item with an empty appId opens nothing.
                if (!StringUtils.isEmpty(appId)) {
                    if (isRepairer()) {
                        // Repairers reopen the check list with an empty date and equipment id and
                        // the "fromChoose" action; other users get the examine detail instead.
                        Intent intent = new Intent(this, ExamineListActivity.class);
                        intent.putExtra("checkId", appId);
                        intent.putExtra("checkDate", "");
                        intent.putExtra("equipId", "");
                        intent.putExtra("equipName", equipName);
                        intent.setAction("fromChoose");
                        startActivity(intent);
                    } else {
                        ExamineDetailActivity.openActivity(this, appId, null, nodeNo, "fromReceiveToExamine");
                    }
                }
            } else {//未驳回
                ExamineDetailActivity.openActivity(this, appId, null, nodeNo, "fromReceiveToExamine");
            }
        } else if ("2".equals(flowId)) {//维修记录
            Intent intent = new Intent(this, RepairRecordWriteActivity.class);
            intent.putExtra("id", appId);
            // "actionAudit" makes RepairRecordWriteActivity load this record by id and show the
            // approve row when the user is its current handler.
            intent.putExtra("action", "actionAudit");
            startActivity(intent);
        } else if ("3".equals(flowId)) {//故障移交
            Intent intent = new Intent(this, WebActivity.class);
            // The item's url is appended to the base server address to form the page address.
            intent.putExtra("url", UrlConstant.getBaseServer() + entity.getUrl());
            startActivity(intent);
        } else {//日周月检
            if (Type.Status.STATUS_REJECT.equals(nodeNo)) {//驳回
                if (!StringUtils.isEmpty(appId)) {
                    if (isRepairer()) {
                        Intent intent = new Intent(this, BeforeElectrifyActivity.class);
                        intent.putExtra("checkId", appId);
                        intent.putExtra("checkDate", "");
                        intent.putExtra("equipId", "");
                        intent.putExtra("equipName", equipName);
                        intent.putExtra("checkType", flowId);
                        startActivity(intent);
                    } else {
                        RecordDetailActivity.openActivity(this, appId, null, nodeNo, "fromReceiveToCheck");
                    }
                }
            } else {//未驳回
                RecordDetailActivity.openActivity(this, appId, null, nodeNo, "fromReceiveToCheck");
            }
        }
    }

    /**
     * 技术部的维修工、工长、工程师可重新编辑被驳回的检查
     */
    private boolean isRepairer() {
        // Example: a deptCode equal to TECHNIQUE_DEPT with userTypeCode FOREMAN gives true, and
        // the same user type in any other department gives false.
        return Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)
                && (Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)
                || Type.UserTypeCode.FOREMAN.equals(userTypeCode)
                || Type.UserTypeCode.ENGINEER.equals(userTypeCode));
    }
}
