/*
 * Lets the user pick people from a list loaded either for one department or for everyone, sorted
 * by first letter, with a letter index for jumping and a search box that opens SearchManActivity.
 * onCreate creates one of two presenters depending on deptCode, and that presenter's success
 * callback feeds showMan. manList backs the adapter and holds the selection flags, and numList is
 * rebuilt from those flags on every click and on confirm. The confirmed people, or the people
 * returned by the search screen, go back to the caller as the activity result.
 */
package com.meltanix.xunjian.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.LetterIndexView;
import com.meltanix.xunjian.common.base.BaseActivity;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.presenter.AllManPresenter;
import com.meltanix.xunjian.mvp.presenter.DepManPresenter;
import com.meltanix.xunjian.mvp.view.AllManContact;
import com.meltanix.xunjian.mvp.view.DepManContact;
import com.meltanix.xunjian.ui.adapter.ChooseManAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择人员：按部门（deptCode）列出人员，无部门时列出全部人员；
 * 结果与 SearchManActivity 的 chooseMan 相同：readerType、dept、reader
 */
public class ChooseManActivity extends BaseActivity implements DepManContact.View, AllManContact.View {

    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    private static final int REQ_SEARCH = 1;

    private ListView rvChooseMan;
    private TextView tvChooseNum;

    private ChooseManAdapter mAdapter;
    /**
     * List shared with the adapter since onCreate; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ManInfo> manList = new ArrayList<>();
    /**
     * Selected people derived from manList by getSelectedNum; it is an ArrayList because it goes
     * into the result bundle as a parcelable list.
     */
    private ArrayList<ManInfo> numList = new ArrayList<>();

    private DepManPresenter mDepManPresenter;
    private AllManPresenter mAllManPresenter;

    private String deptCode;
    private String dept = "";
    /**
     * 试运行的维护人、操作员只能选一人
     */
    private boolean isSingle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_man;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        // An action beginning with "Run_Test_" turns on single selection; a null action or any
        // other action allows several people.
        isSingle = action != null && action.startsWith("Run_Test_");
        deptCode = intent.getStringExtra("deptCode");
        // dept comes from the signed-in account, not from the intent, and is used only in the
        // returned result.
        dept = UserUtil.readAccount(this).getDept();

        rvChooseMan = (ListView) findViewById(R.id.rv_choose_man);
        tvChooseNum = (TextView) findViewById(R.id.tv_choose_num);
        LetterIndexView letterIndexView = (LetterIndexView) findViewById(R.id.letter_index_view);
        EditText tvSearch = (EditText) findViewById(R.id.tv_search);

        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_delete).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_choose_ensure).setOnClickListener(this);
        tvChooseNum.setText("0人");

        //搜索框只作入口，点击后进入人员搜索
        tvSearch.setFocusable(false);
        tvSearch.setOnClickListener(this);

        mAdapter = new ChooseManAdapter(this, manList);
        rvChooseMan.setAdapter(mAdapter);
        mAdapter.setListener(new ChooseManAdapter.OnManItemClickListener() {
            @Override
            public void click(int position, boolean isSelected) {
                //单选时取消其他人的选中
                if (isSingle && isSelected) {
                    // When someone is selected in single mode, every other flag is cleared and the
                    // list redrawn, so at most one person stays selected; deselecting needs no
                    // clean-up.
                    for (int i = 0; i < manList.size(); i++) {
                        if (i != position) {
                            manList.get(i).setIsSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The count is rebuilt from all flags instead of being adjusted by one, so it
                // stays correct after the single-mode reset above.
                getSelectedNum();
                tvChooseNum.setText(numList.size() + "人");
            }

            @Override
            public void dialPhone(String tel) {
                dialPhoneNumber(tel);
            }
        });

        //字母索引
        letterIndexView.setOnLetterChangedListener(new LetterIndexView.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Only the first character of the letter is used; when the adapter reports -1 the
                // list does not scroll.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    rvChooseMan.setSelection(position);
                }
            }
        });

        // An empty or missing deptCode loads everyone, and any other value loads that department,
        // so exactly one of the two presenters is created.
        if (StringUtils.isEmpty(deptCode)) {
            mAllManPresenter = new AllManPresenter(this);
            mAllManPresenter.requestAllMan();
        } else {
            mDepManPresenter = new DepManPresenter(this);
            mDepManPresenter.requestDepMan(deptCode);
        }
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
        // The dial screen opens only when some activity can handle the intent; otherwise nothing
        // happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * 得到已经选择的人
     */
    private void getSelectedNum() {
        numList.clear();
        for (ManInfo item : manList) {
            if (item.getIsSelected()) {
                numList.add(item);
            }
        }
    }

    /**
     * 按首字母排序后显示
     */
    private void showMan(List<ManInfo> list) {
        // Each load drops the previous list and selection, so the count goes back to zero before
        // the new people appear.
        manList.clear();
        numList.clear();
        tvChooseNum.setText("0人");
        if (list == null || list.size() == 0) {
            mAdapter.notifyDataSetChanged();
            ToastUtil.show(this, "暂无人员");
            return;
        }
        manList.addAll(list);
        Collections.sort(manList, new Comparator<ManInfo>() {
            @Override
            public int compare(ManInfo o1, ManInfo o2) {
                // A null first letter compares as an empty string, which sorts those people ahead
                // of everyone else.
                String l1 = o1.getFirstLetter() == null ? "" : o1.getFirstLetter();
                String l2 = o2.getFirstLetter() == null ? "" : o2.getFirstLetter();
                return l1.compareTo(l2);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_choose_ensure:
                // Confirming with nobody selected finishes without setting a result, so the caller
                // receives RESULT_CANCELED and no data.
                getSelectedNum();
                //没有选择人员时不返回结果
                if (numList.size() == 0) {
                    finish();
                    break;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // readerType is always "3" here, and EntranceNoticeActivity reads it back as its
                // own reader scope.
                bundle.putString("readerType", "3");
                bundle.putString("dept", dept);
                bundle.putParcelableArrayList("reader", numList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_search:
                Intent searchIntent = new Intent(this, SearchManActivity.class);
                searchIntent.setAction("chooseMan");
                // A null deptCode is sent as an empty string, so the search screen always receives
                // the extra.
                searchIntent.putExtra("deptCode", deptCode == null ? "" : deptCode);
                startActivityForResult(searchIntent, REQ_SEARCH);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //搜索选中的人原样返回
        if (requestCode == REQ_SEARCH && resultCode == RESULT_OK && data != null) {
            // Only a result with at least one person is passed on and closes this screen; an empty
            // or missing list keeps the user here.
            ArrayList<ManInfo> reader = data.getParcelableArrayListExtra("reader");
            if (reader != null && reader.size() != 0) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void showDepManSuccess(List<ManInfo> men) {
        showMan(men);
    }

    @Override
    public void showDepManFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showAllManSuccess(List<ManInfo> info) {
        showMan(info);
    }

    @Override
    public void showAllManFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Only the presenter created in onCreate is non-null; its pending request is cancelled
        // before the view is detached.
        if (mDepManPresenter != null) {
            mDepManPresenter.cancel();
            mDepManPresenter.detachView();
        }
        if (mAllManPresenter != null) {
            mAllManPresenter.cancel();
            mAllManPresenter.detachView();
        }
        super.onDestroy();
    }
}
