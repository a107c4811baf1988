/*
 * Runs the home screen: a three-page pager of work, message and communication fragments switched
 * by three tab labels, a right-hand drawer filled with RightContentFragment, and a bottom dialog
 * of entry shortcuts whose buttons depend on the signed-in user. onCreate fills the drawer, builds
 * the parallel fragments and textViews lists, then wires the pager and the click listeners; every
 * click, including the dialog's, arrives in onClick. radioIndex and currentFragment track the
 * visible tab and drive the back key, which either returns to the first tab or exits on a second
 * press within two seconds. Each onResume asks the presenter for message and notice flags, and its
 * callbacks show or hide two badge images.
 */
package com.meltanix.xunjian;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.MyViewPager;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.presenter.HaveMessagePresenter;
import com.meltanix.xunjian.mvp.view.IsHaveMessageContact;
import com.meltanix.xunjian.ui.activity.CurrentErrorActivity;
import com.meltanix.xunjian.ui.activity.EntranceNoticeActivity;
import com.meltanix.xunjian.ui.activity.MessageInformActivity;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.WebActivity;
import com.meltanix.xunjian.ui.fragment.CommunicationFragment;
import com.meltanix.xunjian.ui.fragment.RightContentFragment;
import com.meltanix.xunjian.ui.fragment.WorktableFragment;
import com.meltanix.xunjian.ui.fragment.message.MessageFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MvpActivity<HaveMessagePresenter> implements IsHaveMessageContact.View {
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.fl_right)
    FrameLayout mFlRight;
    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.main_tv_worktable)
    TextView mTvWorktable;
    @Bind(R.id.main_tv_message)
    TextView mTvMessage;
    @Bind(R.id.main_ll_entrance)
    LinearLayout mLlEntrance;
    @Bind(R.id.main_tv_communication)
    TextView mTvCommunication;
    @Bind(R.id.main_tv_more)
    TextView mTvMore;
    @Bind(R.id.tv_floatation)
    TextView mTvFloatation;
    @Bind(R.id.iv_event_mask)
    ImageView ivEventMask;
    @Bind(R.id.main_viewpager)
    MyViewPager mViewpager;
    @Bind(R.id.view_msg)
    View viewMsg;
    @Bind(R.id.iv_msg_mask)
    ImageView ivMsgMask;

    /**
     * Fragment of the selected tab; onKeyDown checks whether it is the WorktableFragment to choose
     * between exiting and returning to the first tab.
     */
    private Fragment currentFragment;
    /**
     * Always 0, 1 or 2, the same index into fragments, textViews and the pager.
     */
    private int radioIndex = 0;//当前选中的Radio的位置
    private HomePageAdapter adapter; //fragment适配器
    private List<Fragment> fragments; //装载fragment
    private List<View> textViews;
    private AlertDialog dialog;
    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast. Starting
     * at 0 means the first press always shows the toast.
     */
    private long exitTime=0;//双击退出
    /**
     * Mirrors whether the right drawer is open. The drawer listener and the more button keep it in
     * step, and the more button reads it to decide between opening and closing.
     */
    private boolean isClick;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        RightContentFragment rightContentFragment = new RightContentFragment();
        // When the drawer fragment reports its out click, the open flag is reset, the drawer
        // closes and this screen is replaced by LoginActivity.
        rightContentFragment.setOutListener(new RightContentFragment.OnOutClickListener() {
            @Override
            public void outClick() {
                isClick = false;
                mDrawerLayout.closeDrawer(mFlRight);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
        fragmentManager.beginTransaction().replace(R.id.fl_right, rightContentFragment).commit();
        // Locked closed, the drawer cannot be swiped open; it opens only through the more button.
        // The listener in setListener unlocks it while it is open, so it can be swiped shut.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止滑动
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);//抽屉打开时背景颜色

        // initData must run before initViewPager(), because the adapter and page listener read
        // fragments and textViews.
        initData();
        initViewPager();
        setListener();
        mTvWorktable.setSelected(true);
        // Starts on index 0, the WorktableFragment, so a back press before any tab change takes
        // the double-press exit path.
        currentFragment = fragments.get(radioIndex);
    }

    @Override
    protected void onResume() {
        // Results come back through the showHave callbacks below, which set the two badge images;
        // asking on every resume refreshes them after returning from other screens.
        mPresenter.requestHaveMessage();
        mPresenter.requestHaveNotice();
        super.onResume();
    }

    @Override
    protected HaveMessagePresenter createPresenter() {
        return new HaveMessagePresenter(this);
    }

    /**
     * fragments and textViews are parallel by index: position 0 is work, 1 is message and 2 is
     * communication. Both the pager listener and the tab handlers rely on that order.
     */
    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(new WorktableFragment());
        fragments.add(new MessageFragment());
        fragments.add(new CommunicationFragment());

        textViews = new ArrayList<>();
        textViews.add(mTvWorktable);
        textViews.add(mTvMessage);
        textViews.add(mTvCommunication);
    }

    /**
     * Builds the entry dialog, shows it and returns it. It also stores the dialog in the dialog
     * field so the click handlers can dismiss it.
     */
    public AlertDialog showDialog(User user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_entrance, null);
        TextView mTvEntranceTransfer = (TextView) view.findViewById(R.id.tv_entrance_transfer);
        TextView mTvEntranceRecord = (TextView) view.findViewById(R.id.tv_entrance_record);
        TextView mTvEntranceNotice = (TextView) view.findViewById(R.id.tv_entrance_notice);
        ImageView mIvEntranceClose = (ImageView) view.findViewById(R.id.iv_entrance_close);
        builder.setView(view);
        dialog = builder.create();

        Window window = dialog.getWindow();
        dialog.show();
        // Only the first four characters of the department code are compared, so a code shorter
        // than four characters makes substring throw. For example, a tourist-department operator
        // sees the transfer button and loses the notice button, and a technique-department
        // repairman sees the record button instead; anyone else keeps the layout's default
        // buttons.
        String deptCode = user.getDeptCode().substring(0, 4);
        if (Type.DeptCode.TOURIST_DEPT.equals(deptCode) && Type.UserTypeCode.OPERATOR.equals(user.getUserTypeCode())) {
            mTvEntranceTransfer.setVisibility(View.VISIBLE);
            mTvEntranceNotice.setVisibility(View.GONE);
        }
        if (Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode) && Type.UserTypeCode.REPAIRMAN.equals(user.getUserTypeCode())) {
            mTvEntranceRecord.setVisibility(View.VISIBLE);
            mTvEntranceNotice.setVisibility(View.GONE);
        }
        // Full width, content height and bottom gravity make the dialog sit as a strip along the
        // bottom of the screen. The window background is made transparent, so only the inflated
        // layout shows.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);//在底部弹出
        window.setBackgroundDrawableResource(R.color.transparent);

        // All four buttons report to this activity's onClick, which dismisses the dialog after
        // starting the chosen screen.
        mTvEntranceTransfer.setOnClickListener(this);
        mTvEntranceRecord.setOnClickListener(this);
        mTvEntranceNotice.setOnClickListener(this);
        mIvEntranceClose.setOnClickListener(this);
        return dialog;
    }

    private void setListener() {
        mTvWorktable.setOnClickListener(this);
        mTvMessage.setOnClickListener(this);
        mLlEntrance.setOnClickListener(this);
        mTvCommunication.setOnClickListener(this);
        viewMsg.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mTvFloatation.setOnClickListener(this);
        // Keeps isClick and the lock mode in step with both swipes and programmatic opens, so the
        // more button's toggle stays correct after the user swipes the drawer shut.
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                isClick = true;
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);//允许滑动
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isClick = false;
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止滑动
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_entrance_transfer:
                Intent intent = new Intent(this, WebActivity.class);
                // The web screen receives the server base address joined with a fixed relative
                // path as its url extra.
                intent.putExtra("url", UrlConstant.getBaseServer() + "a/check/faultturn/octFaultTransfer/applyform");
                startActivity(intent);
                dialog.dismiss();
                break;
            case R.id.tv_entrance_record:
                Intent intentRecord = new Intent(this, RepairRecordWriteActivity.class);
                intentRecord.putExtra("action", "actionCommit");
                // Request code 0 is matched in onActivityResult, which moves to the message tab
                // once the record screen returns RESULT_OK.
                startActivityForResult(intentRecord, 0);
                dialog.dismiss();
                break;
            case R.id.tv_entrance_notice:
                startActivity(new Intent(this, EntranceNoticeActivity.class));
                dialog.dismiss();
                break;
            case R.id.iv_entrance_close:
                dialog.dismiss();
                break;

            // Each tab case selects exactly one tab label, switches the pager without animation,
            // and updates radioIndex and currentFragment together. viewMsg is shown only on the
            // message tab.
            case R.id.main_tv_worktable:
                mTvWorktable.setSelected(true);
                mTvMessage.setSelected(false);
                mTvCommunication.setSelected(false);
                viewMsg.setVisibility(View.GONE);
                mViewpager.setCurrentItem(0, false);
                radioIndex = 0;
                currentFragment = fragments.get(radioIndex);
                break;
            case R.id.main_tv_message:
                mTvWorktable.setSelected(false);
                mTvMessage.setSelected(true);
                mTvCommunication.setSelected(false);
                mViewpager.setCurrentItem(1, false);
                viewMsg.setVisibility(View.VISIBLE);
                radioIndex = 1;
                currentFragment = fragments.get(radioIndex);
                break;
            case R.id.main_ll_entrance:
                User user = UserUtil.readAccount(this);
                // Users of the OTHER type get a toast and no dialog.
                if (Type.UserTypeCode.OTHER.equals(user.getUserTypeCode())) {
                    ToastUtil.show(this, "您没有此权限");
                } else {
                    dialog = showDialog(user);
                    dialog.show();
                }
                break;

            case R.id.main_tv_communication:
                mTvWorktable.setSelected(false);
                mTvMessage.setSelected(false);
                mTvCommunication.setSelected(true);
                mViewpager.setCurrentItem(2, false);
                viewMsg.setVisibility(View.GONE);
                radioIndex = 2;
                currentFragment = fragments.get(radioIndex);
                break;

            case R.id.main_tv_more:
                // Toggles on isClick rather than asking the drawer, so the flag must stay
                // accurate; the drawer listener also sets it when the drawer finishes opening or
                // closing.
                if (isClick) {
                    isClick = false;
                    mDrawerLayout.closeDrawer(mFlRight);
                } else {
                    isClick = true;
                    mDrawerLayout.openDrawer(mFlRight);
                }
                break;
            case R.id.tv_floatation:
                startActivity(new Intent(mActivity, CurrentErrorActivity.class));
                break;
            case R.id.view_msg:
                startActivity(new Intent(this, MessageInformActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled record screen, leaves the current tab as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    mTvWorktable.setSelected(false);
                    mTvMessage.setSelected(true);
                    mTvCommunication.setSelected(false);
                    mViewpager.setCurrentItem(1, false);
                    viewMsg.setVisibility(View.VISIBLE);
                    radioIndex = 1;
                    currentFragment = fragments.get(radioIndex);
                    mViewpager.setCurrentItem(1, false);
                    break;
            }
        }
    }

    private void initViewPager() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Indexes textViews by page position, so the label list must match the fragment
                // order. It only selects the new label and leaves the others to the click
                // handlers.
                textViews.get(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter serves the existing instances from fragments, so the pager shows the same
        // objects that the tab handlers and the back key compare against.
        adapter = new HomePageAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
    }


    @Override
    public void showHaveMessageSuccess(String result) {
        // The event badge follows the presenter's message request: it is shown on success and
        // hidden on failure.
        ivEventMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHaveMessageFail(String msg) {
        ivEventMask.setVisibility(View.GONE);
    }

    @Override
    public void showHaveNoticeSuccess() {
        // ivMsgMask follows the notice request in the same way.
        ivMsgMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHaveNoticeFail(String msg) {
        ivMsgMask.setVisibility(View.GONE);
    }

    /**
     * A fixed three-page adapter. FragmentPagerAdapter keeps created pages in the fragment manager
     * and calls getItem only for a position it has not created yet.
     */
    class HomePageAdapter extends FragmentPagerAdapter {
        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is always consumed here. On the work tab it takes two presses within 2000 ms to
        // exit: presses at 10000 ms and 11500 ms differ by 1500, so the second one exits, while
        // presses at 10000 and 12500 differ by 2500 and only reset exitTime. On any other tab,
        // back returns to the work tab instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (currentFragment instanceof WorktableFragment) {
                //如果两次按键时间间隔大于2秒，则不退出
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pressed_exit), Toast.LENGTH_SHORT).show();
                    //将系统当前的时间赋值给exitTime
                    exitTime = System.currentTimeMillis();
                } else {
                    // Lets the analytics library save its data before System.exit ends the
                    // process.
                    MobclickAgent.onKillProcess(mActivity);
                    finish();
                    System.exit(0);
                }
            } else {
                radioIndex = 0;
                mTvWorktable.setSelected(true);
                mTvMessage.setSelected(false);
                mTvCommunication.setSelected(false);
                viewMsg.setVisibility(View.GONE);
                mViewpager.setCurrentItem(0, false); //跳回WorktableFragment
                currentFragment = fragments.get(radioIndex);
            }
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including logout and exit, plays pop_exit_bottom as this screen leaves,
        // with no animation for the screen coming in.
        overridePendingTransition(0, R.anim.pop_exit_bottom);
    }

    @Override
    protected void onDestroy() {
        fragments = null;
        textViews = null;
        // The dialog may be showing or may never have been created; dismissing it here keeps its
        // window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
