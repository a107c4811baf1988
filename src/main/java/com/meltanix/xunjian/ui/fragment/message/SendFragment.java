/*
 * Shows a paged list of message entries, fetched through MsgSendPresenter fifteen at a time, and
 * opens a screen matched to each tapped entry. Pull-to-refresh resets currentPage to 1, and
 * load-more raises it before requestData runs. The presenter then answers through showSendMsg or
 * showFail, which stop both swipe indicators and step currentPage back when a later page brings
 * nothing. The department prefix and user type, read once in initView, decide in onItemClick
 * whether a rejected item opens an editable list screen or a detail screen.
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
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpFragment;
import com.meltanix.xunjian.common.customview.LoaderView;
import com.meltanix.xunjian.common.customview.SpacesItemDecoration;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.message.SendMsgEntity;
import com.meltanix.xunjian.mvp.presenter.MsgSendPresenter;
import com.meltanix.xunjian.mvp.view.SendMsgContact;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.BeforeElectrifyActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineListActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RecordDetailActivity;
import com.meltanix.xunjian.ui.adapter.MsgSendAdapter;

import java.util.ArrayList;
import java.util.List;

public class SendFragment extends MvpFragment<MsgSendPresenter> implements SendMsgContact.View,
        BaseRecyclerAdapter.OnItemClickListener{

    /**
     * Holds the shown items; showSendMsg edits its list in place and onItemClick reads it by
     * position.
     */
    private MsgSendAdapter mMsgSendAdapter;

    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView rvMsg;

    /**
     * 1-based page for the next request; it is changed before a request and stepped back when a
     * later page fails or returns null.
     */
    private int currentPage = 1;

    /**
     * First four characters of the user's department code, set in initView and compared in
     * onItemClick.
     */
    private String deptCode = "";
    private String userTypeCode = "";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_receive_send, container, false);
    }

    @Override
    public void initView(View view) {
        // The loader view covers rootView and starts as loaded, so nothing hides the list until a
        // result sets another state.
        addLoadView((ViewGroup) view.findViewById(R.id.rootView));
        mLoadView.setEmptyTextViewValue("今日无内容，同志还需努力");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_msg);
        mLoadView.setState(LoaderView.STATE_LOADED);
        // Retry from the loader view shows loading, then asks for data after two seconds if the
        // view is still prepared. It uses currentPage as it stands.
        mLoadView.setRefreshListener(new LoaderView.RefreshListener() {
            @Override
            public void refresh() {
                mLoadView.setState(LoaderView.STATE_LOADING);
                mLoadView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isPrepared) {
                            requestData();
                        }
                    }
                }, 2000);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        rvMsg.setLayoutManager(manager);
        rvMsg.addItemDecoration(decoration);

        // The adapter starts empty; showSendMsg fills its list later.
        mMsgSendAdapter = new MsgSendAdapter(context, new ArrayList<SendMsgEntity>());
        rvMsg.setAdapter(mMsgSendAdapter);
        mMsgSendAdapter.setOnItemClickListener(this);

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 so that showSendMsg replaces the list instead
                // of appending to it.
                currentPage = 1;
                requestData();
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; showSendMsg or showFail lowers it again
                // if nothing comes back.
                currentPage++;
                requestData();
            }
        });

        // The department code must have at least four characters, or substring throws here.
        User user = UserUtil.readAccount(context);
        deptCode = user.getDeptCode().substring(0,4);
        userTypeCode = user.getUserTypeCode();

    }

    @Override
    protected MsgSendPresenter createPresenter() {
        return new MsgSendPresenter(this);
    }

    /**
     * Acts only when the fragment is prepared and visible and its parent fragment is visible to
     * the user. setRefreshing(true) starts the layout's refresh, which calls the OnRefreshListener
     * set in initView, so the load starts from page 1.
     */
    @Override
    protected void loadData() {
        if (isPrepared && isVisible && getParentFragment().getUserVisibleHint()) {
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Asks for page currentPage with 15 items per page; the answer arrives in showSendMsg or
     * showFail.
     */
    private void requestData() {
        mPresenter.requestSendMsg(currentPage, 15);
    }

    @Override
    public void showSendMsg(List<SendMsgEntity> entities) {
        showProgress(false);
        dataLoaded = true;
        // A null list means no data. On the first page the loader view switches to state 2; on
        // later pages a toast is shown, the page steps back and the existing items stay. A
        // non-null list, even an empty one, replaces the items on page 1 and is appended on later
        // pages.
        if (entities == null && currentPage == 1) {
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        } else if (entities == null && currentPage > 1) {
            currentPage--;
            ToastUtil.show(context, "没有更多数据");
        } else {
            if (currentPage == 1) {
                mMsgSendAdapter.getLists().clear();
                mMsgSendAdapter.getLists().addAll(entities);
            } else {
                mMsgSendAdapter.getLists().addAll(entities);
            }
            mMsgSendAdapter.notifyDataSetChanged();
            mLoadView.setState(LoaderView.STATE_LOADED);
        }
    }

    /**
     * Only pages after the first are stepped back. A failed load-more from page 3 to 4 leaves
     * currentPage at 3, so the next load-more asks for 4 again; a failed refresh keeps page 1. The
     * list itself is left unchanged.
     */
    @Override
    public void showFail(String msg) {
        showProgress(false);
        if (currentPage > 1) {
            currentPage--;
        }
        ToastUtil.show(context, msg);
    }

    /**
     * Only false does anything: it ends the refresh animation and the load-more animation, each
     * only if it is running.
     */
    private void showProgress(boolean flag) {
        if (!flag) {
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Picks a screen by the item's flowId. "1" leads to examine screens, "2" to the repair record
     * form with the id as extra, "4" to check screens, and any other value does nothing. Clicks
     * are ignored while the list is empty.
     */
    @Override
    public void onItemClick(View view, int pos) {
        if (mMsgSendAdapter.getLists()==null||mMsgSendAdapter.getLists().size()==0) {
            return ;
        }
        SendMsgEntity entity = mMsgSendAdapter.getLists().get(pos);

        String appId = entity.getAppId();
        String flowId = entity.getFlowId();
        String nodeNo = entity.getNodeno();
        String equipName = entity.getEquipName();

        if ("1".equals(flowId)) {
            // A rejected item with a non-empty appId opens the editable list for
            // technique-department repairmen, foremen and engineers, and the examine detail for
            // everyone else. With an empty appId nothing opens.
            if (Type.Status.STATUS_REJECT.equals(nodeNo)) {//退回状态
                if (!StringUtils.isEmpty(appId)) {
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)) {//技术科
                        if (Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)
                                || Type.UserTypeCode.FOREMAN.equals(userTypeCode)
                                || Type.UserTypeCode.ENGINEER.equals(userTypeCode)) {//检修工、工长、工程师

                            // Date and equipment id extras are sent as empty strings; only the
                            // check id and equipment name carry values.
                            Intent intent = new Intent(context, ExamineListActivity.class);
                            intent.putExtra("checkId", appId);
                            intent.putExtra("checkDate", "");
                            intent.putExtra("equipId", "");
                            intent.putExtra("equipName", equipName);
                            intent.setAction("fromChoose");
                            startActivity(intent);

                        } else {
                            ExamineDetailActivity.openActivity(context, appId, null, null, "fromSendToExamine");
                        }
                    } else {
                        ExamineDetailActivity.openActivity(context, appId, null, null, "fromSendToExamine");
                    }
                }
            } else {
                // Any item that is not rejected opens the detail screen, without checking appId.
                ExamineDetailActivity.openActivity(context, appId, null, null, "fromSendToExamine");
            }
        } else if ("2".equals(flowId)) {
            Intent intent = new Intent(context, RepairRecordWriteActivity.class);
            intent.putExtra("id", appId);
            context.startActivity(intent);
        } else if ("4".equals(flowId)) {
            // Same rule as flowId "1", but the editable screen is BeforeElectrifyActivity, which
            // also gets checkType "4", and the detail screen is RecordDetailActivity.
            if (Type.Status.STATUS_REJECT.equals(nodeNo)) {//退回状态
                if (!StringUtils.isEmpty(appId)) {
                    if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)) {//技术科
                        if (Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)
                                || Type.UserTypeCode.FOREMAN.equals(userTypeCode)
                                || Type.UserTypeCode.ENGINEER.equals(userTypeCode)) {//检修工、工长、工程师
                            Intent intent = new Intent(context, BeforeElectrifyActivity.class);
                            intent.putExtra("checkId", appId);
                            intent.putExtra("checkDate", "");
                            intent.putExtra("equipId", "");
                            intent.putExtra("equipName", equipName);
                            intent.putExtra("checkType", flowId);
                            startActivity(intent);
                        } else {
                            RecordDetailActivity.openActivity(context, appId, null, null, "fromSendToCheck");
                        }
                    } else {
                        RecordDetailActivity.openActivity(context, appId, null, null, "fromSendToCheck");
                    }
                }
            } else {
                RecordDetailActivity.openActivity(context, appId, null, null, "fromSendToCheck");
            }
        }
    }
}
