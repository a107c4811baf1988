/*
 * Second step of the worktable check flow, launched by BeforeElectrifyActivity's next menu item:
 * it loads a check's items and saves each item's result. onCreate highlights the second step,
 * reads the check's ids from the Intent, titles the screen by check type and requests items using
 * the itemType2 extra. The presenter replies through showBeforeElectrifySuccess, which replaces
 * checkId and itemType3 and installs a new adapter whose save clicks reach saveCheck. The next
 * menu item forwards the extras to RunActivity, and the back arrow recreates
 * BeforeElectrifyActivity; both finish this screen.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyInfo;
import com.meltanix.xunjian.mvp.entity.worktable_check.SaveItemBean;
import com.meltanix.xunjian.mvp.presenter.BeforeElectrifyPresenter;
import com.meltanix.xunjian.mvp.view.BeforeElectrifyContact;
import com.meltanix.xunjian.ui.adapter.BeforeElectrifyAdapter;
import com.meltanix.xunjian.ui.listener.OnClickSaveCheckListener;

import java.util.List;

public class AfterElectrifyActivity extends MvpActivity<BeforeElectrifyPresenter> implements BeforeElectrifyContact.View, OnClickSaveCheckListener {

    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.tv_title3)
    TextView mTvTitle3;
    @Bind(R.id.iv_electrify_circle)
    ImageView mIvElectrifyCircle;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.rv_before_electrify)
    RecyclerView mRvAfterElectrify;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    private BeforeElectrifyAdapter mAdapter;
    /**
     * Set from the Intent, then overwritten by every non-null load reply, so saves made after
     * loading carry the server's check id.
     */
    private String checkId;
    private String checkType;
    private String equipId;
    private String checkDate;
    private String equipName;
    /**
     * Starts as the Intent's itemType3 extra and is replaced by the reply value; it is forwarded
     * to RunActivity unchanged otherwise.
     */
    private String itemType3;
    /**
     * Holds the extra read under the key itemType2; it is the last argument of the load request
     * and is forwarded to RunActivity under that same key.
     */
    private String itemTypeId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_before_electrify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views and mPresenter are used right after this call, so the base class must
        // have bound the layout and created the presenter inside it.
        super.onCreate(savedInstanceState);
        //禁止动画
        overridePendingTransition(0, 0);

        // Marks the second of the three step titles and its circle as current; the before step
        // marks the first.
        mTvTitle2.setTextColor(getResources().getColor(R.color.text_selected));
        mIvElectrifyCircle.setImageResource(R.mipmap.iv_electrify_selected);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAfterElectrify.setLayoutManager(linearLayoutManager);
        //获取从上个界面传递过来的数据
        Intent intent = getIntent();
        checkId = intent.getStringExtra("checkId");
        checkDate = intent.getStringExtra("checkDate");
        equipId = intent.getStringExtra("equipId");
        checkType = intent.getStringExtra("checkType");
        equipName = intent.getStringExtra("equipName");
        itemTypeId = intent.getStringExtra("itemType2");
        itemType3 = intent.getStringExtra("itemType3");

        // The comparison is null-safe, so a missing or unknown checkType gets the monthly title; a
        // missing equipName makes the title begin with the text null.
        if ("1".equals(checkType)) {
            setTitle(equipName + "日检");
        } else if ("2".equals(checkType)) {
            setTitle(equipName + "周检");
        } else {
            setTitle(equipName + "月检");
        }
        // Sent once per creation; the answer comes back through showBeforeElectrifySuccess or
        // showBeforeElectrifyFail.
        mPresenter.requestBeforeElectrify(checkId, checkDate, equipId, checkType, itemTypeId);
        //添加返回箭头
        toolBar.setNavigationIcon(R.mipmap.iv_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreates the before step with the check's identifying extras, and finish
                // removes this screen, so pressing back there won't return here.
                Intent intent = new Intent(AfterElectrifyActivity.this, BeforeElectrifyActivity.class);
                intent.putExtra("checkId", checkId);
                intent.putExtra("checkDate", checkDate);
                intent.putExtra("equipId", equipId);
                intent.putExtra("checkType", checkType);
                intent.putExtra("equipName", equipName);
                startActivity(intent);
                finish();
            }
        });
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
        // Only the next item is acted on, yet every item, next included, still falls through to
        // the superclass.
        if (item.getItemId() == R.id.menu_next) {
            //点击命令按钮跳转到下项
            Intent intent = new Intent(this, RunActivity.class);
            intent.putExtra("checkId", checkId);
            intent.putExtra("checkDate", checkDate);
            intent.putExtra("equipId", equipId);
            intent.putExtra("checkType", checkType);
            intent.putExtra("equipName", equipName);
            // The value goes out under the key it came in on, so RunActivity reads it as
            // itemType2.
            intent.putExtra("itemType2", itemTypeId);
            intent.putExtra("itemType3", itemType3);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBeforeElectrifySuccess(BeforeElectrifyInfo bean) {
        // With a non-null reply the two fields are always replaced; the list changes only when
        // showList is non-null, and then a new adapter replaces any earlier one.
        if (bean != null) {
            checkId = bean.getCheckId();
            itemType3 = bean.getItemType3();
            List<BeforeElectrifyBean> showList = bean.getShowList();
            if (showList != null) {
                mAdapter = new BeforeElectrifyAdapter(this, showList);
                mRvAfterElectrify.setAdapter(mAdapter);
                // Registers this activity as the adapter's OnClickSaveCheckListener, whose
                // saveCheck below turns each item's result into a save request.
                mAdapter.setSaveListener(this);
            }
        }
    }

    @Override
    public void showBeforeElectrifyFail(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * A successful save shows nothing and changes no state; only failures produce a toast.
     */
    @Override
    public void showSaveItemSuccess(String result) {

    }

    @Override
    public void showSaveItemFail(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Builds one SaveItemBean from the current checkId plus the item's id, state, remark and time,
     * serializes it with Gson and passes the JSON string to the presenter, one request per call.
     */
    @Override
    public void saveCheck(String state, String itemId, String remark, String checkTime) {
        //保存记录
        SaveItemBean saveItemBean = new SaveItemBean();
        saveItemBean.setCheckId(checkId);
        saveItemBean.setItemId(itemId);
        saveItemBean.setCheckResult(state);
        saveItemBean.setCheckDateTime(checkTime);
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
