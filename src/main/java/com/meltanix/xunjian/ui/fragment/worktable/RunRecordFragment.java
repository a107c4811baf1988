/*
 * Shows run records a page at a time in a list that supports pull-to-refresh and load-more. Pages
 * are requested through RunRecordPresenter, which answers through showRunRecordSuccess or
 * showRunRecordFail. currentPage is shared state across these paths: refresh and onResume reset it
 * to 1, load-more raises it, and the callbacks use it to decide whether to replace or append rows
 * and whether to step it back. A begin-record button is shown only to operator users of one
 * department and opens the equipment chooser, while tapping a row opens that record's detail
 * screen.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpFragment;
import com.meltanix.xunjian.common.customview.LoaderView;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordListInfo;
import com.meltanix.xunjian.mvp.presenter.worktable_run.RunRecordPresenter;
import com.meltanix.xunjian.mvp.view.worktable_run.RunRecordContact;
import com.meltanix.xunjian.ui.activity.worktable_run.EquipChooseActivity;
import com.meltanix.xunjian.ui.activity.worktable_run.RunRecordDetailActivity;
import com.meltanix.xunjian.ui.adapter.worktable_run.RunRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行记录
 */
public class RunRecordFragment extends MvpFragment<RunRecordPresenter> implements RunRecordContact.View {

    @Bind(R.id.swipe_target)
    RecyclerView rvRunRecord;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.tv_begin)
    TextView tvBegin;
    @Bind(R.id.iv_begin_check)
    ImageView iv_begin_check;
    @Bind(R.id.ll_begin_check)
    LinearLayout llBeginCheck;

    private RunRecordAdapter mAdapter;
    /**
     * Page numbers start at 1; page 1 replaces the list and higher pages append to it.
     */
    private int currentPage = 1;
    /**
     * Handed to the adapter when it is built in initView.
     */
    List<RunRecordListInfo> runList = new ArrayList<>();

    @Override
    protected RunRecordPresenter createPresenter() {
        return new RunRecordPresenter(this);
    }

    @Override
    protected void loadData() {
        // Nothing is requested until the base class has marked the view prepared and the fragment
        // visible.
        if (!isPrepared || !isVisible) {
            return;
        }

        // After the first successful response, this path only shows the refresh indicator; the
        // first load requests directly without it.
        if (dataLoaded) {
            swipeLayout.setRefreshing(true);
        } else {
            requestData();
        }
    }

    private void requestData() {
        // The page goes out as a decimal string, for example "3", with an empty second argument.
        mPresenter.requestRunRecord(currentPage + "", "");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worktable_check, container, false);
    }

    @Override
    public void initView(View view) {
        tvBegin.setText("开始记录");
        addLoadView((ViewGroup) view.findViewById(R.id.rootView));
        mLoadView.setEmptyTextViewValue("今天还没有记录哦");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_content);
        mLoadView.setState(LoaderView.STATE_LOADED);
        // 判断用户
        User user = UserUtil.readAccount(context);
        // The department code must have at least four characters; only its first four are compared
        // with the tourist department code.
        String subDeptCode = user.getDeptCode().substring(0,4);
        // Both the department prefix and the operator user type must match; otherwise the button
        // keeps the layout's own visibility.
        if (Type.DeptCode.TOURIST_DEPT.equals(subDeptCode) &&
                Type.UserTypeCode.OPERATOR.equals(user.getUserTypeCode())) {
            llBeginCheck.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRunRecord.setLayoutManager(manager);
        mAdapter = new RunRecordAdapter(context, runList);
        rvRunRecord.setAdapter(mAdapter);

        iv_begin_check.setImageResource(R.mipmap.begin_record_icon);
        // Clicks go to this fragment's onClick, which opens the equipment chooser for this id.
        llBeginCheck.setOnClickListener(this);

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes the success callback replace the rows
                // instead of appending.
                currentPage = 1;
                requestData();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request and steps back if that page fails or
                // comes back empty.
                currentPage++;
                requestData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the adapter's own list, so the row must still be present there.
                RunRecordListInfo info = mAdapter.getLists().get(pos);
                String status = info.getStatus();
                String id = info.getId();
                String equipId = info.getEquipId();
                RunRecordDetailActivity.openActivity(context, id, "", status, equipId, info.getAreaId(),info.getEquipName());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so rows added on the chooser or detail screens show up
        // on return.
        currentPage = 1;
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_begin_check:
                Intent intent = new Intent(context, EquipChooseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRunRecordSuccess(List<RunRecordListInfo> info) {
        showProgress(false);
        // Lets loadData use the refresh indicator instead of a direct request from now on.
        dataLoaded = true;
        // A null list on page 1 changes the load view's state. On later pages it shows a toast,
        // steps the page back and keeps the current rows.
        if (info == null && currentPage == 1) {
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        } else if (info == null && currentPage > 1) {
            currentPage--;
            ToastUtil.show(context, "没有更多数据");
        } else {
            // With currentPage 1 the rows are replaced; with currentPage 3 they are appended after
            // the rows of pages 1 and 2. A non-null empty list also ends up here, so the page
            // number is kept and page 1 shows no rows.
            if (currentPage == 1) {
                mAdapter.getLists().clear();
                mAdapter.getLists().addAll(info);
            } else {
                mAdapter.getLists().addAll(info);
            }
            mAdapter.notifyDataSetChanged();
            mLoadView.setState(LoaderView.STATE_LOADED);
        }
    }

    @Override
    public void showRunRecordFail(String msg) {
        showProgress(false);
        // Only a load-more failure steps back, so currentPage never drops below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastUtil.show(context, msg);
    }

    /**
     * Only false has an effect: it stops whichever indicator, refresh or load-more, is running.
     */
    private void showProgress(boolean flag) {
        if (!flag) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }

}
