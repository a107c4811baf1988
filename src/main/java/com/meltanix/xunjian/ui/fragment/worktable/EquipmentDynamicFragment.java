/*
 * Shows a list of check areas and the check programs of the selected area, both fetched through
 * EquipDynamicPresenter. initView builds both lists and requests the areas. showCheckAreaSuccess
 * picks the first area, stores its id in currentAreaId and requests its programs. Tapping an area
 * switches currentAreaId and requests again. Pull to refresh reloads programs for currentAreaId,
 * and both program callbacks stop the refresh spinner.
 */
package com.meltanix.xunjian.ui.fragment.worktable;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpFragment;
import com.meltanix.xunjian.common.customview.DividerColorItemDecoration;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.presenter.EquipDynamicPresenter;
import com.meltanix.xunjian.mvp.view.EquipDynamicContact;
import com.meltanix.xunjian.ui.adapter.EquipDynamicAreaAdapter;
import com.meltanix.xunjian.ui.adapter.EquipDynamicProgramAdapter;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDynamicFragment extends MvpFragment<EquipDynamicPresenter> implements EquipDynamicContact.View {
    @Bind(R.id.rv_area)
    RecyclerView rvArea;
    @Bind(R.id.swipe_target)
    RecyclerView rvAreaItem;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private EquipDynamicAreaAdapter mDynamicAreaAdapter;
    private EquipDynamicProgramAdapter mDynamicProgramAdapter;

    /**
     * Id of the area whose programs are shown. It stays unset until an area list arrives, and
     * refresh requests nothing while it is empty.
     */
    private String currentAreaId;
    /**
     * Set once an area list has been received, so loadData only starts a refresh when there is an
     * area to refresh.
     */
    private boolean loadedArea;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worktable_equipmentstate, container, false);
    }

    @Override
    public void initView(View view) {
        // The adapter starts empty, and the callbacks below fill its list in place through
        // getLists().
        mDynamicAreaAdapter = new EquipDynamicAreaAdapter(context, new ArrayList<AreaBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArea.setLayoutManager(layoutManager);
        DividerColorItemDecoration itemDecoration = new DividerColorItemDecoration();
        itemDecoration.setDividerHeight(1);
        itemDecoration.setDividerColor(Color.parseColor("#d1d1d1"));
        rvArea.addItemDecoration(itemDecoration);
        rvArea.setAdapter(mDynamicAreaAdapter);

        mDynamicProgramAdapter = new EquipDynamicProgramAdapter(context,new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAreaItem.setLayoutManager(manager);
        DividerColorItemDecoration commonDivider = new DividerColorItemDecoration();
        commonDivider.setDividerHeight(1);
        commonDivider.setDividerColor(Color.parseColor("#d1d1d1"));
        rvAreaItem.addItemDecoration(commonDivider);
        rvAreaItem.setAdapter(mDynamicProgramAdapter);

        mDynamicAreaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Ends a running refresh and asks the presenter to cancel the pending request
                // before switching, so the old area's request is not left in progress.
                if(mSwipeToLoadLayout.isRefreshing()){
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                mPresenter.cancel();
                // pos indexes the adapter's own list, which showCheckAreaSuccess filled with the
                // server's areas.
                AreaBean areaBean = mDynamicAreaAdapter.getLists().get(pos);
                currentAreaId = areaBean.getAreaid();
                mDynamicAreaAdapter.setCurrentSelect(pos);
                mPresenter.requestCheckProgram(currentAreaId);
            }
        });

        // Areas are requested once each time the view is built; programs follow from
        // showCheckAreaSuccess.
        mPresenter.requestCheckArea();
        // loadData only sets the layout refreshing, and the program request itself is made here.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!TextUtils.isEmpty(currentAreaId)){
                    mPresenter.requestCheckProgram(currentAreaId);
                }
            }
        });
    }

    @Override
    protected EquipDynamicPresenter createPresenter() {
        return new EquipDynamicPresenter(this);
    }

    @Override
    protected void loadData() {
        // isPrepared and isVisible come from the base fragment. All three must hold, so a fragment
        // that becomes visible before its areas arrive shows no spinner.
        if (isPrepared && isVisible && loadedArea) {
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void showCheckAreaSuccess(List<AreaBean> bean) {
        if(bean != null){
            loadedArea = true;
            // The first area becomes the selected one, and its programs are requested before the
            // area list is redrawn.
            currentAreaId = bean.get(0).getAreaid();
            mPresenter.requestCheckProgram(currentAreaId);

            // The list is cleared before addAll, so a repeated area response replaces the rows
            // instead of duplicating them.
            mDynamicAreaAdapter.getLists().clear();
            mDynamicAreaAdapter.getLists().addAll(bean);
            mDynamicAreaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCheckAreaFail(String msg) {

    }

    @Override
    public void showCheckProgramSuccess(List<ProgramBean> bean) {
        // Stops the spinner whether the request came from a refresh, an area tap or the first area
        // load.
        mSwipeToLoadLayout.setRefreshing(false);
        // The list is cleared first, so a null result removes the previous area's programs and
        // shows a toast saying this area has none.
        mDynamicProgramAdapter.getLists().clear();
        if(bean == null){
            ToastUtil.show(context,"该区域暂无项目");
        }else {
            mDynamicProgramAdapter.getLists().addAll(bean);
        }
        mDynamicProgramAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCheckProgramFail(String msg) {
        // On failure the program list keeps what it showed before, and only the spinner stops.
        mSwipeToLoadLayout.setRefreshing(false);
    }
}
