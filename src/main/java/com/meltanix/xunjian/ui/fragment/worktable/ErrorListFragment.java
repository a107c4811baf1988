/*
 * Shows a paged list of check records of type 2, fetched through CheckListPresenter. Pull to
 * refresh reloads page 1, and pulling up appends the next page. currentPage is advanced before
 * each request and stepped back when a later page comes back null or fails, so it follows the last
 * page that loaded. Tapping a record opens a review, record or rework screen, chosen by the
 * record's check type and review status and by the signed-in user's department prefix and user
 * type.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineListActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RecordDetailActivity;
import com.meltanix.xunjian.ui.adapter.CheckAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ErrorListFragment extends MvpFragment<CheckListPresenter>
        implements CheckListContact.View, BaseRecyclerAdapter.OnItemClickListener {
    private CheckAdapter mAdapter;

    /**
     * 1-based page index sent with each request; refresh resets it to 1 and load-more increments
     * it.
     */
    private int currentPage = 1;
    /**
     * Fixed list type passed on every request from this fragment.
     */
    private final String type = "2";
    /**
     * The first four characters of the user's department code, compared with the technique
     * department code in onItemClick.
     */
    private String deptCode = "";
    private String userTypeCode = "";

    private List<CheckListBean> dataBean;

    @Bind(R.id.swipe_target)
    RecyclerView mRvErrorView;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worktable_check,container,false);
    }

    @Override
    public void initView(View view) {
        // The loader view sits in rootView and shows the no-fault picture and message when page 1
        // returns nothing. It starts in the loaded state so the list stays visible until then.
        addLoadView((ViewGroup) view.findViewById(R.id.rootView));
        mLoadView.setEmptyTextViewValue("无突发故障，示例园区太平欢乐");
        mLoadView.setEmptyImageViewBackground(R.mipmap.empty_no_fault);
        mLoadView.setState(LoaderView.STATE_LOADED);

        LinearLayout ll_begin = (LinearLayout) view.findViewById(R.id.ll_begin_check);
        // This fragment reuses the check layout but hides its begin-check bar.
        ll_begin.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvErrorView.setLayoutManager(layoutManager);

        mAdapter = new CheckAdapter(context, new ArrayList<CheckListBean>());
        mRvErrorView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                requestData();
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                requestData();
            }
        });

        // The account is read once each time the view is built. deptCode and userTypeCode must be
        // set here before any tap is routed.
        User user = UserUtil.readAccount(context);
        deptCode = user.getDeptCode().substring(0,4);
        userTypeCode = user.getUserTypeCode();
    }

    private void requestData() {
        // The first argument is sent empty, and the page goes as text, so page 3 is sent as "3".
        mPresenter.requestCheckList("", currentPage + "", type);
    }

    @Override
    protected CheckListPresenter createPresenter() {
        return new CheckListPresenter(this);
    }

    @Override
    protected void loadData() {
        // loadData only turns the refresh spinner on. The refresh listener then resets currentPage
        // and requests page 1.
        if(isPrepared && isVisible){
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void showCheckListSuccess(List<CheckListBean> entities) {
        // Both spinners stop before the result is handled, whichever one started the request.
        showProgress(false);
        this.dataBean = entities;
        // Three cases. A null result on page 1 shows the empty state. A null result on a later
        // page undoes the increment: a load-more from page 2 asks for 3, gets null, and
        // currentPage returns to 2, so the next pull asks for 3 again. Any other result replaces
        // the list on page 1 and is appended on later pages.
        if(entities == null&& currentPage == 1){
            mLoadView.setState(LoaderView.STATE_LOAD_EMPTY);
        }else if(entities == null && currentPage > 1){
            currentPage--;
            ToastUtil.show(context,"没有更多数据");
        }else{
            if(currentPage == 1){
                mAdapter.getLists().clear();
                mAdapter.getLists().addAll(entities);
            }else{
                mAdapter.getLists().addAll(entities);
            }
            mAdapter.notifyDataSetChanged();
            mLoadView.setState(LoaderView.STATE_LOADED);
        }
    }

    @Override
    public void showCheckListFail(String msg) {
        showProgress(false);
        // A failed page 1 stays at 1. A failed later page is rolled back so a retry asks for the
        // same page.
        if(currentPage > 1){
            currentPage--;
        }
        ToastUtil.show(context,msg);
    }

    /**
     * Only false does anything. It stops whichever of refresh or load-more is running, so one call
     * covers both listeners.
     */
    private void showProgress(boolean flag) {
        if(!flag){
            if(mSwipeToLoadLayout.isRefreshing()){
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if(mSwipeToLoadLayout.isLoadingMore()){
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        CheckListBean bean = mAdapter.getLists().get(pos);
        String checkStatus = bean.getStatus();
        String checkId = bean.getCheckId();
        String equipId = bean.getEquipId();
        String checkType = bean.getCheckType();
        String equipName = bean.getEquipName();
        String status = bean.getCheckStatus();
        String finishTime = bean.getFinishTime();


        // finishTime is parsed and formatted back with the same day pattern, so any text after the
        // year-month-day part is dropped. If parsing fails, date stays empty and the tap still
        // opens a screen.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        String date = "";
        try {
            Date finishDate = dateFormat.parse(finishTime);
            long timeStamp= finishDate.getTime();
            date = dateFormat.format(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Check type 4 leads to review screens, and every other type leads to record screens. In
        // either case, only a rejected record tapped by a technique department repairman, foreman
        // or engineer opens the rework screen. Every other combination opens the detail screen
        // with the same four values.
        if("4".equals(checkType)){
            if(Type.Status.STATUS_REJECT.equals(checkStatus)){//审核未通过
                if(Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)){//技术科
                    if(Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)||
                            Type.UserTypeCode.FOREMAN.equals(userTypeCode)||
                            Type.UserTypeCode.ENGINEER.equals(userTypeCode)){//维修、主管、工程师
                        // The review rework list gets the trimmed day, the equipment and the check
                        // id, and its action marks that it was opened from this list.
                        Intent intent = new Intent(context,ExamineListActivity.class);
                        intent.putExtra("checkDate", date);
                        intent.putExtra("equipId",equipId);
                        intent.putExtra("checkId",checkId);
                        intent.putExtra("equipName",equipName);
                        intent.setAction("fromCheckList");
                        context.startActivity(intent);
                    }else{
                        ExamineDetailActivity.openActivity(context,checkId,status,checkStatus,"fromErrorExamine");
                    }
                }else{
                    ExamineDetailActivity.openActivity(context,checkId,status,checkStatus,"fromErrorExamine");
                }
            }else{
                ExamineDetailActivity.openActivity(context,checkId,status,checkStatus,"fromErrorExamine");
            }
        }else{
            if(Type.Status.STATUS_REJECT.equals(checkStatus)){//审核未通过
                if(Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)){//技术科
                    if(Type.UserTypeCode.REPAIRMAN.equals(userTypeCode)||
                            Type.UserTypeCode.FOREMAN.equals(userTypeCode)||
                            Type.UserTypeCode.ENGINEER.equals(userTypeCode)) {//维修、主管、工程师
                        // Unlike the review path, the record rework screen gets checkType and no
                        // checkId.
                        Intent intent = new Intent(context,BeforeElectrifyActivity.class);
                        intent.putExtra("checkDate", date);
                        intent.putExtra("equipId",equipId);
                        intent.putExtra("equipName",equipName);
                        intent.putExtra("checkType",checkType);
                        context.startActivity(intent);

                    }else{
                        RecordDetailActivity.openActivity(context,checkId,status,checkStatus,"fromErrorCheck");
                    }
                }else{
                    RecordDetailActivity.openActivity(context,checkId,status,checkStatus,"fromErrorCheck");
                }
            }else{
                RecordDetailActivity.openActivity(context,checkId,status,checkStatus,"fromErrorCheck");
            }
        }
    }
}
