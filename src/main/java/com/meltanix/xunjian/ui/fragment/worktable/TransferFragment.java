/*
 * Shows fault transfer entries in pages of 20, with pull-to-refresh and load-more, fetched through
 * FaultTransferPrensenter. The page field is shared by the swipe listeners and the result
 * callbacks: refresh sets it to 1, load-more raises it, and a failure or a null later page lowers
 * it again. Page 1 replaces the rows and later pages append. Tapping an entry opens a web screen
 * at the server base address joined with the entry's path.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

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
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpFragment;
import com.meltanix.xunjian.common.customview.LoaderView;
import com.meltanix.xunjian.common.customview.SpacesItemDecoration;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.FaultTransferEntity;
import com.meltanix.xunjian.mvp.presenter.FaultTransferPrensenter;
import com.meltanix.xunjian.mvp.view.FaultTransferContact;
import com.meltanix.xunjian.ui.activity.WebActivity;
import com.meltanix.xunjian.ui.adapter.TransferListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransferFragment extends MvpFragment<FaultTransferPrensenter> implements FaultTransferContact.View{
    @Bind(R.id.swipe_target)
    RecyclerView mRvTransferView;

    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private TransferListAdapter mAdapter;
    /**
     * Page numbers start at 1 and decide whether a response replaces or extends the rows.
     */
    private int page = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worktable_transfer,container,false);
    }

    @Override
    public void initView(View view) {
        addLoadView((ViewGroup) view.findViewById(R.id.rootView));
        mLoadView.setEmptyTextViewValue("无突发故障，卡乐世界太平欢乐");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_fault);
        mLoadView.setState(LoaderView.STATE_LOADED);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvTransferView.setLayoutManager(manager);
        SpacesItemDecoration decoration=new SpacesItemDecoration(10);
        mRvTransferView.addItemDecoration(decoration);
        // The adapter starts with its own empty list, and rows are later read and changed through
        // getLists.
        mAdapter = new TransferListAdapter(context, new ArrayList<FaultTransferEntity>());
        mRvTransferView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                FaultTransferEntity item = mAdapter.getLists().get(pos);
                Intent intent = new Intent(context, WebActivity.class);
                // The entry's url is appended directly to the base server string and passed under
                // the key "url".
                intent.putExtra("url", UrlConstant.getBaseServer() + item.getUrl());
                startActivity(intent);
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(page);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request and is rolled back if that page fails or
                // comes back empty.
                page += 1;
                requestData(page);
            }
        });
    }

    private void requestData(int page) {
        // Sends an empty first argument, the page number and a page size of 20.
        mPresenter.requestList("",page,20);
    }

    @Override
    protected FaultTransferPrensenter createPresenter() {
        return new FaultTransferPrensenter(this);
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // This fragment calls requestData only from its refresh and load-more listeners, so
        // loading here depends only on the swipe layout's refresh state.
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void showFaultTransfer(List<FaultTransferEntity> entities) {
        showProgress(false);
        // A null list on page 1 changes the load view's state. On later pages it shows a toast
        // and steps the page back.
        if (entities == null && page == 1) {
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        } else if (entities == null && page > 1) {
            page -= 1;
            ToastUtil.show(context, "没有更多数据");
        } else {
            // With page 1 the rows are replaced; with page 2 the new entries go after the first
            // 20. A non-null empty list also lands here, so the page number stays as it is.
            if (page == 1) {
                mAdapter.getLists().clear();
                mAdapter.getLists().addAll(entities);
            } else {
                mAdapter.getLists().addAll(entities);
            }
            mAdapter.notifyDataSetChanged();
            mLoadView.setState(LoaderView.STATE_LOADED);
        }

    }

    /**
     * Passing false stops any running refresh or load-more animation; true does nothing.
     */
    private void showProgress(boolean flag) {
        if (!flag){
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void showFail(String msg) {
        showProgress(false);
        // Page 1 is never lowered, so a failed refresh keeps the page at 1.
        if (page > 1) {
            page -= 1;
        }
        ToastUtil.show(context,msg);
    }
}
