/*
 * Shows one equipment check's examine items in two tabs and uploads the results. Data comes from
 * ExamineListPresenter, or, for action fromCheckList, from rows already stored in the local
 * ExamineList table under checkId; rows from the server are also written into that table.
 * totalLists holds one group per category, and showDetail binds the group for the selected tab to
 * a new ExamineListAdapter. The end-check menu item turns every stored row into ExamineFinishData
 * and sends them as JSON through ExamineFinishPresenter; success closes the screen.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseActivity;
import com.meltanix.xunjian.common.utils.LogUtil;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.dao.DaoManager;
import com.meltanix.xunjian.dao.ExamineList;
import com.meltanix.xunjian.dao.ExamineListDao;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDataBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineFinishBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineFinishData;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineListBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineListInfo;
import com.meltanix.xunjian.mvp.presenter.ExamineFinishPresenter;
import com.meltanix.xunjian.mvp.presenter.ExamineListPresenter;
import com.meltanix.xunjian.mvp.view.ExamineFinishContact;
import com.meltanix.xunjian.mvp.view.ExamineListContact;
import com.meltanix.xunjian.ui.adapter.ExamineListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamineListActivity extends BaseActivity implements ExamineListContact.View,
        ExamineFinishContact.View{

    @Bind(R.id.tv_hint)
    TextView         mTvHint;
    @Bind(R.id.tv_am_examine)
    TextView         tvAmExamine;
    @Bind(R.id.tv_pm_examine)
    TextView         tvPmExamine;
    @Bind(R.id.view_am_line)
    View             viewAmLine;
    @Bind(R.id.view_pm_line)
    View             viewPmLine;
    @Bind(R.id.ll_examine)
    LinearLayout     llExamine;
    private String equipName;
    /**
     * Created in initDetailView, which must run before any showDetail call.
     */
    private RecyclerView   mRvExamine;
    // 检查列表数据库
    private ExamineListDao mListDao;
    // 请求检查列表的序列值
    private String checkId    = "";
    // 检查列表的数据集合
    private List<ArrayList<ExamineList>> totalLists = new ArrayList<>();
    // 检查的bean
    private ExamineFinishBean finishBean;
    private String checkDate = "";
    private ExamineListPresenter mListPresenter;
    /**
     * Reused on each end-check press; endCheck clears it first so repeated presses don't duplicate
     * entries, and finishBean is handed this same list.
     */
    private List<ExamineFinishData> mAllList;
    private ExamineFinishPresenter mFinishPresenter;

    @Override
    public int getContentViewId(){
        return R.layout.activity_examine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setBack();
        mListDao = DaoManager.getIntance().getDaoSession(this)
                .getExamineListDao();
        finishBean = new ExamineFinishBean();
        mAllList = new ArrayList<>();
        mListPresenter = new ExamineListPresenter(this);
        mFinishPresenter = new ExamineFinishPresenter(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        // fromChoose always asks the server. fromCheckList asks only when the local table has no
        // row with this checkId. Any other action loads nothing.
        if ("fromChoose".equals(action)) {
            String equipId = intent.getStringExtra("equipId");
            checkDate = intent.getStringExtra("checkDate");
            checkId = intent.getStringExtra("checkId");
            equipName = intent.getStringExtra("equipName");
            mListPresenter.requestExamineList(checkId, checkDate, equipId);
        }else if ("fromCheckList".equals(action)){
            String equipId = intent.getStringExtra("equipId");
            checkDate = intent.getStringExtra("checkDate");
            checkId = intent.getStringExtra("checkId");
            equipName = intent.getStringExtra("equipName");

            List<ExamineList> list = mListDao.queryBuilder().where(ExamineListDao
                    .Properties.CheckId.eq(checkId)).list();
            if (list == null || list.size() == 0){
                mListPresenter.requestExamineList(checkId, checkDate, equipId);
            }else {
                // Stored rows are split by category: "1" goes to the first tab and any other value
                // to the second. For example, rows with categories 1, 2, 1 give groups of two and
                // one. Both groups are always added, so totalLists has two entries even when one
                // is empty.
                ArrayList<ExamineList> totalData1 = new ArrayList<>();
                ArrayList<ExamineList> totalData2 = new ArrayList<>();
                for(int i = 0; i < list.size(); i++) {
                    String category = list.get(i).getCategory();
                    if ("1".equals(category)) {
                        ArrayList<ExamineList> examineList1 = new ArrayList<>();
                        examineList1.add(list.get(i));
                        totalData1.addAll(examineList1);
                    }else {
                        ArrayList<ExamineList> examineList2 = new ArrayList<>();
                        examineList2.add(list.get(i));
                        totalData2.addAll(examineList2);
                    }

                }
                totalLists.add(totalData1);
                totalLists.add(totalData2);
            }

        }
        // Creates mRvExamine, which showDetail below needs.
        initDetailView();
        tvAmExamine.setSelected(true);
        tvPmExamine.setSelected(false);
        viewAmLine.setVisibility(View.VISIBLE);
        viewPmLine.setVisibility(View.GONE);

        tvAmExamine.setOnClickListener(this);
        tvPmExamine.setOnClickListener(this);

        // When the list was requested rather than read locally, totalLists may still be empty
        // here, so a null list is bound until showExamineListSuccess refreshes the view.
        showDetail(0);
        setTitle(equipName);
    }

    /* 初始化查看详情的界面 */
    private void initDetailView(){
        // Inflated without a parent and then added to llExamine by hand.
        View view = LayoutInflater.from(this).inflate(
                R.layout.fragment_examine, null);
        llExamine.addView(view);
        mRvExamine = (RecyclerView) view
                .findViewById(R.id.rv_examine);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvExamine.setLayoutManager(manager);
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        // The AM tab shows group 0 and the PM tab shows group 1, each swapping which underline is
        // visible.
        switch (v.getId()){
            case R.id.tv_am_examine:
                tvAmExamine.setSelected(true);
                tvPmExamine.setSelected(false);
                viewAmLine.setVisibility(View.VISIBLE);
                viewPmLine.setVisibility(View.GONE);
                showDetail(0);
                break;
            case R.id.tv_pm_examine:
                tvAmExamine.setSelected(false);
                tvPmExamine.setSelected(true);
                viewAmLine.setVisibility(View.GONE);
                viewPmLine.setVisibility(View.VISIBLE);
                showDetail(1);
                break;
            default:
                break;
        }
    }

    /**
     * @param type 要显示的分组下标
     */
    private void showDetail(int type){
        // An index past the end of totalLists, as when no data has arrived or only one category
        // came back, gives the adapter a null list. A new adapter is built on each call instead of
        // updating the old one.
        ArrayList<ExamineList> examineLists = null;
        // 没有数据的情况
        if(totalLists.size() <= type){
        }else {
            examineLists = totalLists.get(type);
        }
        ExamineListAdapter mAdapter = new ExamineListAdapter(this, examineLists);
        mRvExamine.setAdapter(mAdapter);
    }

    /* 检查结束的响应事件 */
    private void endCheck(){
        LogUtil.d("------", "001--"+System.currentTimeMillis());
        mAllList.clear();
        // The upload is built from the stored rows for checkId, not from totalLists.
        List<ExamineList> list = mListDao.queryBuilder().where(ExamineListDao
                .Properties.CheckId.eq(checkId)).list();
        LogUtil.d("------", "002--"+System.currentTimeMillis());
        for(int i = 0; i < list.size(); i++) {
            ExamineList examineList = list.get(i);
            String category = examineList.getCategory();
            String item = examineList.getItem();
            // Each row's item field holds the JSON array written in showExamineListSuccess. Every
            // ExamineDataBean in it becomes one ExamineFinishData carrying the row's category, so
            // three rows of four items each give twelve entries.
            List<ExamineDataBean> dataList = new Gson().fromJson(item, new TypeToken<List<ExamineDataBean>>(){}.getType());
            for(int j = 0; j < dataList.size(); j++) {
                ExamineFinishData finishData = new ExamineFinishData();
                finishData.setItemId(dataList.get(j).getItemId());
                finishData.setCategory(category);
                String status = dataList.get(j).getCheckStatus();
                String remark = dataList.get(j).getRemark();
                // A status or remark that StringUtils.isEmpty rejects is sent as an empty string.
                if (StringUtils.isEmpty(status)){
                    finishData.setCheckResult("");
                }else {
                    finishData.setCheckResult(status);
                }
                if (StringUtils.isEmpty(remark)){
                    finishData.setRemark("");
                }else {
                    finishData.setRemark(remark);
                }
                mAllList.add(finishData);
            }

        }
        LogUtil.d("------", "003--"+System.currentTimeMillis());
        finishBean.setItemlist(mAllList);

        Log.d("----", finishBean + "");
        // The whole bean, with its item list, is serialized and sent under checkId.
        String json = new Gson().toJson(finishBean);
        mFinishPresenter.requestExamineFinish(checkId, json);
        LogUtil.d("------", "004--"+System.currentTimeMillis());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_end_check, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        // Only the end-check item starts the upload; the superclass still handles every item.
        if(id == R.id.menu_end_check){
            endCheck();
        }
        return super.onOptionsItemSelected(item);
    }

    /* 展示检查列表的数据 */
    @Override
    public void showExamineListSuccess(ExamineListInfo bean){
        // A null response is ignored and the tabs keep their current contents.
        if (bean == null)return;
        List<ExamineListBean> listBeen = bean.getShowList();//得到列表的数据集合
        Log.d("---",listBeen+"");
        // checkId is replaced by the server's id before any rows are built, so the stored rows and
        // a later endCheck use that id.
        checkId = bean.getCheckId();//得到表检的序列id
        for(int i = 0; i < listBeen.size(); i++) {
           //得到一个最大的集合
            ExamineListBean examineListBean = listBeen.get(i);
            List<ExamineListBean.ContentBean> contentBeen = examineListBean
                    .getContent();//内容集合
            String category = examineListBean.getCategory();//检查分类
           /*存放的是一个总的集合，总集合里面包括分类好的集合**/
            ArrayList<ExamineList> totalData = new ArrayList<>();
            // Each content entry becomes one ExamineList row with its data stored as JSON.
            // insertOrReplace persists the row as well as adding it to the group.
            for(int j = 0; j < contentBeen.size(); j++) {
                ArrayList<ExamineList> list = new ArrayList<>();
                ExamineList mExamineList = new ExamineList();
                mExamineList.setCheckId(checkId);
                mExamineList.setCategory(category);
                String title = contentBeen.get(j).getTitle();//标题
                List<ExamineDataBean> data = contentBeen.get(j).getData();
                mExamineList.setTitle(title);
                mExamineList.setItem(new Gson().toJson(data));
                mListDao.insertOrReplace(mExamineList);
                list.add(mExamineList);
                totalData.addAll(list);
            }
            // One group per category is appended in response order, so tab index follows the
            // server's order, not the category value. Groups from an earlier call stay ahead of
            // these.
            totalLists.add(totalData);

        }
        // Redraws whichever tab is currently selected.
        showDetail(tvPmExamine.isSelected() ? 1 : 0);
    }

    /* 展示加载数据失败提示 */
    @Override
    public void showExamineListFail(String msg){
        // The screen stays open with whatever groups it already had.
        ToastUtil.show(this, msg);
    }

/* 检查结束上传,全部的检查数据成功之后的回调 */
    @Override
    public void showExamineFinishSuccess(String result){
        LogUtil.d("------", "005--"+System.currentTimeMillis());
        // The server's result text is shown before the screen closes.
        ToastUtil.show(this, result);
finish();
    }

/* 检查结束上传,全部的检查数据失败之后的回调 */
    @Override
    public void showExamineFinishFail(String msg){
        // The screen stays open, so end check can be pressed again to resend.
        ToastUtil.show(this, msg);
    }

}
