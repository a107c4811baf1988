/*
 * Shows the paged list of messages the user has received and opens a matching screen when one is
 * tapped. Pull-to-refresh resets currentPage to 1, and load-more increments it; both ask the
 * presenter for that page of 15 items. The presenter answers through showReceiveMsg or showFail,
 * which stop the swipe indicators and step the page back when a later page brings nothing. A first
 * page replaces the adapter's items and later pages append to them. Taps branch on the message's
 * flow id and node status and on the user's department and type codes.
 */
package com.meltanix.xunjian.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpFragment;
import com.meltanix.xunjian.common.customview.LoaderView;
import com.meltanix.xunjian.common.customview.SpacesItemDecoration;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.message.ReceiveMsgEntity;
import com.meltanix.xunjian.mvp.presenter.MsgReceivePresenter;
import com.meltanix.xunjian.mvp.view.ReceiveMsgContact;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.WebActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.BeforeElectrifyActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineListActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RecordDetailActivity;
import com.meltanix.xunjian.ui.adapter.MsgReceiveAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReceiveFragment extends MvpFragment<MsgReceivePresenter > implements
        ReceiveMsgContact.View ,BaseRecyclerAdapter.OnItemClickListener{
    @Bind(R.id.swipe_layout)  SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)    RecyclerView rvMsg;
    @Bind(R.id.rootView) ViewGroup mRootView;
    private MsgReceiveAdapter mMsgReceiveAdapter;
    /**
     * The page number starts at 1 and holds the last page requested; it is stepped back on failure
     * or on an empty later page.
     */
    private int currentPage = 1;
    /**
     * Filled in initView from the stored user account and read only by onItemClick.
     */
    private String deptCode = "";
    private String userTypeCode = "";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_receive_send,null);
    }

    @Override public void initView(View view) {
        addLoadView(mRootView);
        // Empty-state text and image, shown when the first page comes back null.
        mLoadView.setEmptyTextViewValue("今日无内容，同志还需努力");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_msg);
        // STATE_LOADED is also what a successful load sets. STATE_LOAD_EMPTY is used when the
        // first page comes back null.
        mLoadView.setState(LoaderView.STATE_LOADED);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        rvMsg.setLayoutManager(manager);
        rvMsg.addItemDecoration(decoration);

        // The adapter starts with an empty list, which showReceiveMsg fills in place through
        // getLists before calling notifyDataSetChanged.
        mMsgReceiveAdapter = new MsgReceiveAdapter(context,new ArrayList<ReceiveMsgEntity>());
        rvMsg.setAdapter(mMsgReceiveAdapter);
        mMsgReceiveAdapter.setOnItemClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh() {
                currentPage = 1;
                requestData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // The page is raised before the request; if it fails or comes back null it is
                // lowered again. For example, 2 goes to 3 and back to 2, so the next load-more
                // retries page 3.
                currentPage++;
                requestData();
            }
        });
        User user = UserUtil.readAccount(context);
        // Only the first four characters of the department code are kept, and onItemClick compares
        // that prefix with the technique department code.
        deptCode = user.getDeptCode().substring(0,4);
        userTypeCode = user.getUserTypeCode();
    }

    private void requestData() {
        // Every request asks for a fixed page size of 15 items.
        mPresenter.requestReceiveMsg(currentPage,15);
    }

    @Override protected MsgReceivePresenter createPresenter() {
        return new MsgReceivePresenter(this);
    }

    @Override protected void loadData() {
        // The load runs only when this fragment is prepared and visible and its parent pager
        // fragment is also visible to the user. It sets the swipe layout's refreshing state
        // instead of calling requestData directly.
        if (isPrepared && isVisible && getParentFragment().getUserVisibleHint()){
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Every resume restarts from page 1, so the arriving response replaces the list rather
        // than appending to it.
        currentPage = 1;
        requestData();
    }

    @Override public void showReceiveMsg(List<ReceiveMsgEntity> entities) {
        // The swipe indicators are stopped first in every case, and dataLoaded is set even when no
        // data came back.
        showProgress(false);
        dataLoaded = true;
        // A null list means no data. On the first page the load view switches to state 2; on a
        // later page a "no more data" toast is shown and the page steps back. An empty but
        // non-null list takes the last branch instead.
        if (entities == null && currentPage == 1){
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        }else if (entities ==null && currentPage > 1){
            currentPage--;
            ToastUtil.show(context,"没有更多数据");
        }else {
            // Page 1 clears the old items so that a refresh replaces the list, while later pages
            // append. For example, after pages 1 and 2 of 15 items the list holds 30.
            if (currentPage ==1){
                mMsgReceiveAdapter.getLists().clear();
                mMsgReceiveAdapter.getLists().addAll(entities);
            }else {
                mMsgReceiveAdapter.getLists().addAll(entities);
            }
            mMsgReceiveAdapter.notifyDataSetChanged();
            mLoadView.setState(LoaderView.STATE_LOADED);
        }
    }

    @Override public void showFail(String msg) {
        showProgress(false);
        // Only a load-more page is stepped back: a failing page 3 leaves currentPage at 2, while a
        // failed page 1 stays at 1.
        if (currentPage > 1){
            currentPage--;
        }
        ToastUtil.show(context,msg);
    }

    /**
     * Only the false case does anything, and it ends whichever of the refreshing or loading-more
     * states is active.
     */
    private void showProgress(boolean flag){
        if (!flag){
            if (mSwipeToLoadLayout.isRefreshing()){
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()){
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onItemClick(View view,int pos) {
        // Nothing happens on an empty list; otherwise pos is used directly as an index into the
        // adapter's items.
        if (mMsgReceiveAdapter.getLists() == null || mMsgReceiveAdapter.getLists().size() == 0) return;
        ReceiveMsgEntity entity = mMsgReceiveAdapter.getLists().get(pos);
        String appId = entity.getAppId();//点检，审核id
        String flowId = entity.getFlowId();//审核类型

        String nodeNo = entity.getNodeno();
        String equipName = entity.getEquipName();

        // Flow "1" is an inspection, "2" a repair record, "3" a web page, and any other flow id
        // goes to the last branch. That branch mirrors the first one with different target
        // screens.
        if ("1".equals(flowId)) {//点检
            if (Type.Status.STATUS_REJECT.equals(nodeNo)) {//驳回
                // A rejected message with an empty app id opens nothing. Technique-department
                // repairmen, foremen and engineers get ExamineListActivity with blank date and
                // equipment id, and every other user gets ExamineDetailActivity.
                if (!StringUtils.isEmpty(appId)) {
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)) {
                        if (Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)
                                || Type.UserTypeCode.FOREMAN.equals(userTypeCode)
                                || Type.UserTypeCode.ENGINEER.equals(userTypeCode)) {
                            Intent intent = new Intent(context, ExamineListActivity.class);
                            intent.putExtra("checkId",appId);
                            intent.putExtra("checkDate", "");
                            intent.putExtra("equipId", "");
                            intent.putExtra("equipName", equipName);
                            intent.setAction("fromChoose");
                            startActivity(intent);
                        } else {
                            ExamineDetailActivity.openActivity(context, appId, null, nodeNo,"fromReceiveToExamine");
                        }
                    } else {
                        ExamineDetailActivity.openActivity(context, appId, null, nodeNo,"fromReceiveToExamine");
                    }
                }
            } else {//未驳回
                // A message that is not rejected opens the detail screen even when appId is empty,
                // unlike the rejected branch.
                ExamineDetailActivity.openActivity(context, appId, null, nodeNo,"fromReceiveToExamine");
            }
        } else if ("2".equals(flowId)) {//检修记录
            Intent intent = new Intent(context, RepairRecordWriteActivity.class);
            intent.putExtra("id", appId);
            intent.putExtra("action", "actionAudit");
            context.startActivity(intent);
        } else if ("3".equals(flowId)){//作业
            ReceiveMsgEntity item = mMsgReceiveAdapter.getLists().get(pos);
            Intent intent = new Intent(context, WebActivity.class);
            // The entity's url is appended to the base server address, so it is used as a path
            // relative to that server.
            intent.putExtra("url", UrlConstant.getBaseServer() + item.getUrl());
            startActivity(intent);
        } else {
            if (Type.Status.STATUS_REJECT.equals(nodeNo)) {//驳回
                if (!StringUtils.isEmpty(appId)) {
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)) {
                        if (Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)
                                || Type.UserTypeCode.FOREMAN.equals(userTypeCode)
                                || Type.UserTypeCode.ENGINEER.equals(userTypeCode)) {
                            // This uses the same role test as the inspection branch, but the flow
                            // id is also passed on as checkType.
                            Intent intent = new Intent(context, BeforeElectrifyActivity.class);
                            intent.putExtra("checkId",appId);
                            intent.putExtra("checkDate", "");
                            intent.putExtra("equipId", "");
                            intent.putExtra("equipName", equipName);
                            intent.putExtra("checkType", flowId);
                            startActivity(intent);
                        } else {
                            RecordDetailActivity.openActivity(context, appId, null, nodeNo,"fromReceiveToCheck");
                        }
                    } else {
                        RecordDetailActivity.openActivity(context, appId, null, nodeNo,"fromReceiveToCheck");
                    }
                }
            } else {//未驳回
                RecordDetailActivity.openActivity(context, appId, null, nodeNo,"fromReceiveToCheck");
            }

        }
    }
}
