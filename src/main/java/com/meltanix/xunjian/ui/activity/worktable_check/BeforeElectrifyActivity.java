/*
 * First step of the worktable check flow: it shows a check's items, saves each item's result and
 * leads on to AfterElectrifyActivity. onCreate reads the check's ids from the Intent, titles the
 * screen by check type, requests items with an empty item type and highlights the first step.
 * showBeforeElectrifySuccess stores checkId, itemType2 and itemType3 from the reply and installs
 * an adapter that reports saves to saveCheck. The next menu item is held back until a reply has
 * filled both item types, because the after step sends itemType2 in its own request.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyInfo;
import com.meltanix.xunjian.mvp.entity.worktable_check.SaveItemBean;
import com.meltanix.xunjian.mvp.presenter.BeforeElectrifyPresenter;
import com.meltanix.xunjian.mvp.view.BeforeElectrifyContact;
import com.meltanix.xunjian.ui.adapter.BeforeElectrifyAdapter;
import com.meltanix.xunjian.ui.listener.OnClickSaveCheckListener;

import java.util.List;

public class BeforeElectrifyActivity extends MvpActivity<BeforeElectrifyPresenter> implements BeforeElectrifyContact.View, OnClickSaveCheckListener {

    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.tv_title3)
    TextView mTvTitle3;
    @Bind(R.id.iv_off_circle)
    ImageView mIvOffCircle;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.rv_before_electrify)
    RecyclerView mRvBeforeElectrify;
    /**
     * Both stay empty strings until a load reply sets them; the next menu item checks them before
     * leaving this screen.
     */
    String itemType2 = "";
    String itemType3 = "";

    String checkType;
    String equipId;
    /**
     * The empty default is overwritten in onCreate by the Intent extra, which is null if absent,
     * and later by each non-null reply.
     */
    private String checkId = "";
    private String checkDate = "";
    private String equipName;
    BeforeElectrifyAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_before_electrify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views and mPresenter are used after this call, so the base class must have
        // bound the layout and created the presenter inside it.
        super.onCreate(savedInstanceState);
        //禁止动画
        overridePendingTransition(0, 0);

        //获取从上个界面传递过来的数据
        Intent intent = getIntent();
        checkId = intent.getStringExtra("checkId");
        checkDate = intent.getStringExtra("checkDate");
        equipId = intent.getStringExtra("equipId");
        checkType = intent.getStringExtra("checkType");
        equipName = intent.getStringExtra("equipName");

        // The comparison is null-safe, so a missing or unknown checkType gets the monthly title,
        // and a missing equipName makes the title begin with null.
        if ("1".equals(checkType)) {
            setTitle(equipName + "日检");
        } else if ("2".equals(checkType)) {
            setTitle(equipName + "周检");
        } else {
            setTitle(equipName + "月检");
        }
        //设置列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBeforeElectrify.setLayoutManager(linearLayoutManager);
        //请求数据
        String itemType = "";
        mPresenter.requestBeforeElectrify(checkId, checkDate, equipId, checkType, itemType);

        // Marks the first of the three step titles and its circle as current; the after step marks
        // the second.
        mTvTitle1.setTextColor(getResources().getColor(R.color.text_selected));
        mIvOffCircle.setImageResource(R.mipmap.iv_electrify_selected);
    }

    @Override
    protected BeforeElectrifyPresenter createPresenter() {
        return new BeforeElectrifyPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //添加命令按钮
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_next) {
            //点击命令按钮跳转到下项
            Intent intent = new Intent(this, AfterElectrifyActivity.class);
            intent.putExtra("checkId", checkId);
            intent.putExtra("checkDate", checkDate);
            intent.putExtra("equipId", equipId);
            intent.putExtra("checkType", checkType);
            intent.putExtra("equipName", equipName);
            intent.putExtra("itemType2", itemType2);
            intent.putExtra("itemType3", itemType3);
            // Both fields start as empty strings and only showBeforeElectrifySuccess changes them,
            // so tapping next before a reply gives the wait toast and keeps this screen open.
            if (StringUtils.isEmpty(itemType2) || StringUtils.isEmpty(itemType3)) {
                ToastUtil.show(BeforeElectrifyActivity.this, "数据还没加载成功,请稍等!");
            } else {
                startActivity(intent);
                finish();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 数据请求成功后,加载界面
     *
     * @param bean
     */
    @Override
    public void showBeforeElectrifySuccess(BeforeElectrifyInfo bean) {
        // For a non-null reply the three fields are always replaced; the adapter is rebuilt only
        // when showList is non-null, otherwise the previous list stays shown.
        if (bean != null) {
            checkId = bean.getCheckId();
            itemType2 = bean.getItemType2();
            itemType3 = bean.getItemType3();
            List<BeforeElectrifyBean> showList = bean.getShowList();
            if (showList != null) {
                //将成功得到的数据集合传递给适配器
                mAdapter = new BeforeElectrifyAdapter(this, showList);
                mRvBeforeElectrify.setAdapter(mAdapter);
                //将之前的监听传递给适配器,用于按钮点击事件的监听和保存数据
                mAdapter.setSaveListener(BeforeElectrifyActivity.this);
            }
        }
    }

    /**
     * 请求失败,弹出提示框
     *
     * @param msg
     */
    @Override
    public void showBeforeElectrifyFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSaveItemSuccess(String result) {

    }

    @Override
    public void showSaveItemFail(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * 保存每个keyItem下单个item的检查记录
     *
     * @param state         检查项的正常或不正常的状态
     * @param itemId        检查项的id
     * @param remark        检查项的备注
     * @param currentTime   检查项检查时的时间
     */
    @Override
    public void saveCheck(String state, String itemId, String remark, String currentTime) {

        //保存记录
        SaveItemBean saveItemBean = new SaveItemBean();
        // Uses whichever checkId was set last, the Intent's or the reply's, so a save made before
        // the reply arrives carries the launching id. The Gson JSON goes to the presenter as one
        // request per call.
        saveItemBean.setCheckId(checkId);
        saveItemBean.setItemId(itemId);
        saveItemBean.setCheckResult(state);
        saveItemBean.setCheckDateTime(currentTime);
        saveItemBean.setRemark(remark);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(saveItemBean);
        mPresenter.requestSaveItem(jsonStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //禁止动画
        overridePendingTransition(0, 0);
    }
}
