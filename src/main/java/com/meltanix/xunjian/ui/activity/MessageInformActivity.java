/*
 * Shows a paged list of announcements with pull-to-refresh and pull-up load-more, and opens a
 * detail screen for a tapped item. The page field is the state they share: onCreate and the two
 * swipe listeners set it and call requestData, which asks the presenter for that page at 15 items
 * per page. The presenter's callbacks then replace the list for page 1, append to it for later
 * pages, or step page back when nothing came or the request failed. Each callback first calls
 * showProgress to stop whichever swipe indicator is running.
 */
package com.meltanix.xunjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.LoaderView;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.message.MessageInformInfo;
import com.meltanix.xunjian.mvp.presenter.MessageInformPresenter;
import com.meltanix.xunjian.mvp.view.MessageInformContact;
import com.meltanix.xunjian.ui.adapter.MessageInformAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageInformActivity extends MvpActivity<MessageInformPresenter> implements BaseRecyclerAdapter.OnItemClickListener, MessageInformContact.View {


    @Bind(R.id.swipe_target)
    RecyclerView mRvMessageInform;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private MessageInformAdapter mAdapter;
    private List<MessageInformInfo> dataBean;
    /**
     * One-based number of the page last asked for; refresh resets it to 1 and load-more adds 1
     * before the request is sent.
     */
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_inform;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("公告");
        setBack();

        // The loader view is attached to rootView and given the empty-state text and image used
        // when the first page comes back with no data; it starts in the loaded state so the list
        // is visible at once.
        addLoadView((ViewGroup) findViewById(R.id.rootView));
        mLoadView.setEmptyTextViewValue("今日无内容，同志还需努力");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_msg);

        mLoadView.setState(LoaderView.STATE_LOADED);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMessageInform.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and the callbacks fill the adapter's own list
        // through getLists.
        mAdapter = new MessageInformAdapter(mActivity, new ArrayList<MessageInformInfo>());
        mRvMessageInform.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        // First request, with page still at 1.
        requestData();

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
                // Incremented before the request, so if page 3 is empty or fails, the callbacks
                // step it back to 2 and the next pull asks for 3 again.
                page++;
                requestData();
            }
        });

    }


    /**
     * 请求数据
     */
    private void requestData() {
        // Page number and page size are sent as strings; with page 3 the call is
        // requestMessageInform("3", "15").
        mPresenter.requestMessageInform(page + "", "15");
    }

    @Override
    protected MessageInformPresenter createPresenter() {
        return new MessageInformPresenter(this);
    }


    @Override
    public void showMessageInformSuccess(List<MessageInformInfo> entities) {
        showProgress(false);

        // A null list means no data: an empty first page, or the end of the list on later pages,
        // whose page is given back.
        if (entities == null && page == 1) { //首页无数据
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        } else if (entities == null && page > 1) { //没有更多数据了
            page--;
            ToastUtil.show(mActivity, "没有更多数据");
        } else {
            // Page 1 replaces the whole list, so a refresh drops items loaded from later pages;
            // any other page appends after them.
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

    @Override
    public void showMessageInformFail(String msg) {
        showProgress(false);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (page > 1) {
            page--;
        }
        ToastUtil.show(this,msg);

    }

    /**
     * Only the false case does anything: it stops the refresh or load-more indicator if it is
     * still running, and passing true leaves both as they are.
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
        // Marks the item read locally with "1" and redraws that row before opening the detail
        // screen, which gets the notice id and title through the InformId and InformTitle extras.
        mAdapter.getLists().get(pos).setReadFlag("1");
        mAdapter.notifyItemChanged(pos);
        Intent intent = new Intent(this, MessageInformDetailActivity.class);
        intent.putExtra("InformId", mAdapter.getLists().get(pos).getNotifyId());
        intent.putExtra("InformTitle", mAdapter.getLists().get(pos).getTitle());
        startActivity(intent);
    }
}
