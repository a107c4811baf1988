/*
 * Lists checks of type "1" page by page through CheckListPresenter and routes each tapped item to
 * a screen chosen by its check type, its status and the user's role. The first loadData requests
 * at once; later ones go through pull-to-refresh, which resets currentPage to 1. Load-more raises
 * currentPage, and a null or failed later page lowers it again. The department prefix and user
 * type, read once in initView, also decide whether the start-check button is shown; tapping that
 * button opens ChooseCheckActivity through onClick.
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
import com.meltanix.xunjian.mvp.entity.worktable_check.CheckListBean;
import com.meltanix.xunjian.mvp.presenter.CheckListPresenter;
import com.meltanix.xunjian.mvp.view.CheckListContact;
import com.meltanix.xunjian.ui.activity.worktable_check.BeforeElectrifyActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ChooseCheckActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineListActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RecordDetailActivity;
import com.meltanix.xunjian.ui.adapter.CheckAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 工作台-检查
 */
public class CheckFragment extends MvpFragment<CheckListPresenter> implements CheckListContact.View {

    /**
     * Holds the shown checks; showCheckListSuccess edits its list in place and the item listener
     * reads it by position.
     */
    public CheckAdapter mAdapter;

    @Bind(R.id.swipe_target)
    RecyclerView mRvCheck;

    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.iv_begin_check)
    ImageView iv_begin_check;

    @Bind(R.id.ll_begin_check)
    LinearLayout begin_check;

    /**
     * 1-based page, sent as a string in each request.
     */
    private int currentPage = 1;

    /**
     * Fixed list type sent with every request. Inside the item listener a local of the same name
     * holds the item's own check type instead.
     */
    private final String type = "1";
    private String deptCode = "";
    private String userTypeCode="";

    @Override
    protected CheckListPresenter createPresenter() {
        return new CheckListPresenter(this);
    }

    /**
     * On the first visible load the data is requested at once. Once a result has arrived, a later
     * visit shows the refresh, whose listener resets to page 1 and requests again. Nothing happens
     * until the view is prepared and visible.
     */
    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            if (dataLoaded) {
                mSwipeToLoadLayout.setRefreshing(true);
            } else {
                requestData();
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worktable_check, container, false);
    }

    @Override
    public void initView(View view) {

        // The loader view over rootView starts as loaded and changes only when a result arrives.
        addLoadView((ViewGroup) view.findViewById(R.id.rootView));
        mLoadView.setEmptyTextViewValue("今天还没有检查哦");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_content);
        mLoadView.setState(LoaderView.STATE_LOADED);

        // The department code must have at least four characters, or substring throws. The prefix
        // and user type are kept for the item routing below.
        User user = UserUtil.readAccount(context);
        deptCode = user.getDeptCode().substring(0,4);
        userTypeCode = user.getUserTypeCode();
        //技术科的检修工、工长、工程师才可以开始检查
        if(Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)&&(Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)||Type.UserTypeCode.FOREMAN.equals(userTypeCode)||Type.UserTypeCode.ENGINEER.equals(userTypeCode))) {
            // Other users keep whatever visibility the layout gives the button.
            begin_check.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCheck.setLayoutManager(manager);//设置布局管理器
        mAdapter=new CheckAdapter(context,new ArrayList<CheckListBean>());
        mRvCheck.setAdapter(mAdapter);

        iv_begin_check.setImageResource(R.mipmap.begin_check_icon);
        
        //开始检查
        begin_check.setOnClickListener(this);

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新回调
                // Refresh always restarts at page 1 so the result replaces the list.
                currentPage = 1;
                requestData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//上拉加载回调
                // Raised before the request; a null or failed answer lowers it back.
                currentPage++;
                requestData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // In this listener, type is the item's check type, not the field.
                CheckListBean bean=mAdapter.getLists().get(position);
                String checkId=bean.getCheckId();
                String equipId=bean.getEquipId();
                String type=bean.getCheckType();
                String status=bean.getStatus();
                String checkStatus = bean.getCheckStatus();
                String equipName=bean.getEquipName();
                
                // Parsing and reformatting with the same date-only pattern keeps just the date
                // part of finishTime, since parse reads only the leading part that matches. If
                // parsing fails, checkDate stays empty and the error is only printed.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String checkDate="";
                String finishTime=bean.getFinishTime();
                try {
                    Date date=sdf.parse(finishTime);
                    long timeStamp=date.getTime();
                    checkDate=sdf.format(timeStamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Type "4" goes to examine screens and any other type to check screens. In both,
                // status "01" opens the editable screen for every user. Status "00" opens it only
                // for technique-department repairmen, foremen and engineers, and the detail screen
                // for others. Any other status opens the detail screen.
                if("4".equals(type)) {
                    if("01".equals(status)){
                        // The list screen gets the parsed date, equipment id, check id and name,
                        // with the action "fromCheckList".
                        Intent intent = new Intent(context, ExamineListActivity.class);
                        intent.putExtra("checkDate", checkDate);
                        intent.putExtra("equipId", equipId);
                        intent.putExtra("checkId", checkId);
                        intent.putExtra("equipName", bean.getEquipName());
                        intent.setAction("fromCheckList");
                        context.startActivity(intent);

                    }else if("00".equals(status)) {
                        if(Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)) {//技术科
                            if(Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)
                                    ||Type.UserTypeCode.FOREMAN.equals(userTypeCode)
                                    ||Type.UserTypeCode.ENGINEER.equals(userTypeCode)) {//检修工、工长、工程师

                                Intent intent = new Intent(context, ExamineListActivity.class);
                                intent.putExtra("checkDate", checkDate);
                                intent.putExtra("equipId", equipId);
                                intent.putExtra("checkId", checkId);
                                intent.putExtra("equipName", bean.getEquipName());
                                intent.setAction("fromCheckList");
                                context.startActivity(intent);


                            }else {
                                ExamineDetailActivity.openActivity(context,checkId,checkStatus,status,"fromExamine");
                            }
                        }else{
                            ExamineDetailActivity.openActivity(context,checkId,checkStatus,status,"fromExamine");
                        }

                    }else{
                        ExamineDetailActivity.openActivity(context,checkId,checkStatus,status,"fromExamine");
                    }
                }else{
                    if("01".equals(status)){
                        // This screen gets the date, equipment id, equipment name and the item's
                        // own check type.
                        Intent intent=new Intent(context,BeforeElectrifyActivity.class);
                        intent.putExtra("checkDate",checkDate);
                        intent.putExtra("equipId",equipId);
                        intent.putExtra("equipName",equipName);
                        intent.putExtra("checkType",type);
                        context.startActivity(intent);

                    }else if("00".equals(status)) {
                        if(Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)) {
                            if(Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)
                                    ||Type.UserTypeCode.FOREMAN.equals(userTypeCode)
                                    ||Type.UserTypeCode.ENGINEER.equals(userTypeCode)) {//检修工、工长、工程师

                                Intent intent = new Intent(context, BeforeElectrifyActivity.class);
                                intent.putExtra("checkDate", checkDate);
                                intent.putExtra("equipId", equipId);
                                intent.putExtra("equipName", equipName);
                                intent.putExtra("checkType", type);
                                context.startActivity(intent);

                            }else {
                                // Detail screens get the check id, both status values and the
                                // string "fromCheck".
                                RecordDetailActivity.openActivity(context,checkId,checkStatus,status,"fromCheck");
                            }
                        }else{
                            RecordDetailActivity.openActivity(context,checkId,checkStatus,status,"fromCheck");
                        }

                    }else{
                        RecordDetailActivity.openActivity(context,checkId,checkStatus,status,"fromCheck");
                    }


                }

            }
        });
    }


    /**
     * Sends an empty first argument, the page as text and the fixed type "1"; the answer comes
     * back in showCheckListSuccess or showCheckListFail.
     */
    private void requestData() {
        mPresenter.requestCheckList("",currentPage+"",type);
    }

    /**
     * A null first page shows the empty state. A null later page steps back with a toast and keeps
     * the items. Any non-null list, even an empty one, replaces the items on page 1 or is appended
     * on later pages.
     */
    @Override
    public void showCheckListSuccess(List<CheckListBean> entities) {
        showProgress(false);
        dataLoaded=true;
        if (entities == null && currentPage == 1) {
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        } else if (entities == null && currentPage > 1) {
            currentPage--;
            ToastUtil.show(context, "没有更多数据");
        } else {
            if (currentPage == 1) {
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
     * Only false acts: it stops the refresh animation and the load-more animation, each only if it
     * is running.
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
     * A failed later page steps back so the next load-more asks for it again; for example, a
     * failed move from page 2 to 3 leaves currentPage at 2. Page 1 stays as it is, and the list is
     * not touched.
     */
    @Override
    public void showCheckListFail(String msg) {
        showProgress(false);
        if (currentPage > 1) {
            currentPage--;
        }
        ToastUtil.show(context,msg);
    }

    /**
     * Handles clicks on the start-check button registered in initView; clicks on other views are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_begin_check) {
            Intent intent = new Intent(context, ChooseCheckActivity.class);
            context.startActivity(intent);
        }
    }
}
