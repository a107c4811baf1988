/*
 * Lets the user search for people by keyword and, when started with the action "chooseMan", pick
 * some of them and return them to the caller. The keyboard's search key sends the trimmed keyword
 * and deptCode to SearchManPresenter, which answers through showSearchManSuccess or
 * showSearchManFail. searchList is shared with SearchAdapter: results are copied into it in place,
 * and each item's isSelected flag holds the selection. getSelectedNum rebuilds numList from those
 * flags after every tap and every new result. The confirm button returns numList together with the
 * user's dept as the activity result.
 */
package com.meltanix.xunjian.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.LetterIndexView;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.utils.InputSoftKeyBorderUtil;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.presenter.SearchManPresenter;
import com.meltanix.xunjian.mvp.view.SearchManContact;
import com.meltanix.xunjian.ui.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员搜索
 */
public class SearchManActivity extends MvpActivity<SearchManPresenter> implements SearchManContact.View {
    @Bind(R.id.tv_search)
    EditText tvSearch;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.rv_choose_man)
    ListView rvChooseMan;

    @Bind(R.id.letter_index_view)
    LetterIndexView letterIndexView;
    @Bind(R.id.tv_choose_ensure)
    TextView tvChooseEnsure;
    @Bind(R.id.tv_choose_num)
    TextView tvChooseNum;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    SearchAdapter mAdapter;

    /**
     * The adapter holds this same list object, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<ManInfo> searchList = new ArrayList<>();
    String dept = "";
    private ArrayList<ManInfo> numList = new ArrayList<>();
    /**
     * Stays "" in search-only mode; in choose mode it takes the "deptCode" extra, which is null
     * when the caller leaves it out.
     */
    private String deptCode = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_man;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //根据action区分是否显示选择人员的底部栏
        Intent intent = getIntent();
        String action = intent.getAction();
        // Calling equals on the literal keeps a null action on the search-only path.
        if ("chooseMan".equals(action)) {//选择人员

            deptCode = intent.getStringExtra("deptCode");
            ll_bottom.setVisibility(View.VISIBLE);
        } else {//仅搜索
            ll_bottom.setVisibility(View.GONE);
        }


        // dept comes from the stored account and is sent back only in the confirm result.
        User user = UserUtil.readAccount(this);
        dept = user.getDept();
        ivDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvChooseEnsure.setOnClickListener(this);
        //输入框获取焦点
        tvSearch.setFocusable(true);
        InputSoftKeyBorderUtil.showInputSoftKeyBorder(SearchManActivity.this, tvSearch);
        //键盘搜索事件
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimming means input made only of spaces counts as empty and is not sent.
                final String keyword = tvSearch.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏软键盘
                    InputSoftKeyBorderUtil.hideInputSoftKeyBorder(SearchManActivity.this, tvSearch);
                    if (keyword.isEmpty()) {
                        ToastUtil.show(SearchManActivity.this, "搜索的内容不能为空");
                    } else {
                        mPresenter.requestSearchMan(keyword, deptCode);
                    }

                    // Returning true consumes the search action; any other editor action returns
                    // false and keeps its default behaviour.
                    return true;
                }
                return false;
            }
        });

        //用户列表点击事件
        mAdapter = new SearchAdapter(this, searchList);
        rvChooseMan.setAdapter(mAdapter);
        mAdapter.setListener(new SearchAdapter.OnManItemClickListener() {
            @Override
            public void click(int pos, boolean isSelected) {
                // Recounts over the whole list on every tap, so if two of five shown people are
                // selected the label reads "2人".
                getSelectedNum(searchList);
                tvChooseNum.setText(numList.size() + "人");
            }

            @Override
            public void dialPhone(String mobilephone) {
                dialPhoneNumber(mobilephone);
            }
        });

    }

    /**
     * 跳转拨打电话的系统界面
     */
    private void dialPhoneNumber(String mobilephone) {

        if (StringUtils.isEmpty(mobilephone)) {
            ToastUtil.show(this, "号码不能为空!");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobilephone));
        // Without a dialer app, resolveActivity returns null and nothing happens, which avoids the
        // exception startActivity would otherwise throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * 得到已经选择的人
     */
    private List<ManInfo> getSelectedNum(List<ManInfo> bean) {
        // Clearing first keeps a person from being counted twice; the returned list is the numList
        // field itself, and callers read the field.
        numList.clear();
        for (int i = 0; i < bean.size(); i++) {
            ManInfo item = bean.get(i);
            if (item.getIsSelected()) {
                numList.add(item);
            }
        }
        return numList;
    }

    @Override
    protected SearchManPresenter createPresenter() {
        return new SearchManPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_choose_ensure:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String readerType = "3";
                bundle.putString("readerType", readerType);
                bundle.putString("dept", dept);
                // Sends numList as last counted, which is empty if nothing was selected; ManInfo
                // must be Parcelable for this call.
                bundle.putParcelableArrayList("reader", numList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_delete:
                // Only clears the text; the current results and selection stay.
                tvSearch.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showSearchManSuccess(List<ManInfo> bean) {
        // New results take the place of the earlier ones, and the selection is counted again. An
        // empty or null result shows a message and leaves the list unchanged.
        if (bean != null && bean.size() != 0) {
            searchList.clear();
            searchList.addAll(bean);
            mAdapter.notifyDataSetChanged();
            // The selection lives on the ManInfo items, so people picked from earlier results drop
            // out of numList once those results are replaced.
            getSelectedNum(searchList);
            tvChooseNum.setText(numList.size() + "人");
        } else {
            ToastUtil.show(this, "没有搜索到相关人员");
        }
    }

    @Override
    public void showSearchManFail(String msg) {
        ToastUtil.show(this, msg);
    }
}
