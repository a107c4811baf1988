/*
 * Builds the worktable screen: a toolbar showing today's date and weekday, and a tabbed ViewPager
 * whose pages depend on the user. initView picks the pages from the first four characters of the
 * stored department code, falling back to the user type, and fills three parallel lists: page
 * fragments, tab titles and tab images. InnerAdapter serves those prebuilt pages through the child
 * fragment manager. onResume calls loadData, which marks the current page visible once the
 * LazyLoadFragment flags allow it.
 */
package com.meltanix.xunjian.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.Type;
import com.meltanix.xunjian.common.base.LazyLoadFragment;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.ui.fragment.worktable.CheckFragment;
import com.meltanix.xunjian.ui.fragment.worktable.EquipmentDynamicFragment;
import com.meltanix.xunjian.ui.fragment.worktable.ErrorListFragment;
import com.meltanix.xunjian.ui.fragment.worktable.RunRecordFragment;
import com.meltanix.xunjian.ui.fragment.worktable.TransferFragment;
import com.torderex.toolslibrary.view.tab.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorktableFragment extends LazyLoadFragment {

    @Bind(R.id.slid_tablayout)
    SlidingTabLayout mSlidingTabLayout;
    @Bind(R.id.vp_check)
    ViewPager vpCheck;
    /**
     * Page list shared with InnerAdapter. Index i here matches index i of textList and of the tab
     * image arrays.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Holds the first four characters of the user's department code, which pick the tab set.
     */
    private String deptCode="";


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_worktable, null);
    }

    @Override
    public void initView(View view) {
        Toolbar mToolbar = (Toolbar) view.findViewById(R.id.toolBar);
        TextView mTitleView = (TextView) mToolbar.findViewById(R.id.toolBarTitle);
        TextView mSubTitleView = (TextView) mToolbar.findViewById(R.id.toolBarSubTitle);
        if (mToolbar != null) {
            ((AppCompatActivity) context).setSupportActionBar(mToolbar);
            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(false);
            // The built-in title is hidden so that the custom title view inside the toolbar is the
            // one shown.
            if (mTitleView != null) {
                ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);
                mTitleView.setText("今天");
                mTitleView.setTextSize(15);
                if (mSubTitleView != null) {
                    mSubTitleView.setVisibility(View.VISIBLE);
                    mSubTitleView.setTextSize(12);
                    // Under Locale.CHINA the pattern renders, for example, March 5 as "3月5日".
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
                    Calendar calendar=Calendar.getInstance();
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4
                    // and maps to "星期三".
                    int dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
                    String week = "";
                    switch (dayOfWeek) {
                        case 1:
                            week = "星期日";
                            break;
                        case 2:
                            week = "星期一";
                            break;
                        case 3:
                            week = "星期二";
                            break;
                        case 4:
                            week = "星期三";
                            break;
                        case 5:
                            week = "星期四";
                            break;
                        case 6:
                            week = "星期五";
                            break;
                        case 7:
                            week = "星期六";
                            break;
                    }
                    // Shows, for example, "3月5日 星期三" under the title.
                    mSubTitleView.setText(simpleDateFormat.format(new Date()) + " " + week);
                }
            }
        }
        fragments = new ArrayList<>();
        User user= UserUtil.readAccount(context);
        // A department code shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        deptCode=user.getDeptCode().substring(0,4);
        String userTypeCode=user.getUserTypeCode();
        // The department checks come first, so a manager or admin in either of these two
        // departments gets that department's tabs. The user type decides only for other
        // departments, and if nothing matches all three lists stay empty and the pager has no
        // pages.
        if (Type.DeptCode.TOURIST_DEPT.equals(deptCode)) {
            fragments.add(new RunRecordFragment());
            fragments.add(new TransferFragment());
            fragments.add(new EquipmentDynamicFragment());
            // Titles are added in the same order as the fragments above because getPageTitle reads
            // them by position.
            textList.add("运行记录");
            textList.add("故障移交");
            textList.add("项目动态");
            // The first array holds the unselected images and the second the selected ones, one
            // per tab in page order.
            mSlidingTabLayout.setCustomImages(new int[]{R.drawable.worktable_check_false, R.drawable.worktable_transfer_false, R.drawable.worktable_equipmentstate_false}, new int[]{R.drawable.worktable_check_true, R.drawable.worktable_transfer_true, R.drawable.worktable_equipmentstate_true});
        }else if(Type.DeptCode.TECHNIQUE_DEPT.equals(deptCode)){
            fragments.add(new CheckFragment());
            fragments.add(new TransferFragment());
            fragments.add(new ErrorListFragment());
            fragments.add(new EquipmentDynamicFragment());
            textList.add("今日检查");
            textList.add("故障移交");
            textList.add("故障列表");
            textList.add("项目动态");
            mSlidingTabLayout.setCustomImages(new int[]{R.drawable.worktable_check_false, R.drawable.worktable_transfer_false, R.drawable.worktable_errorlist_false,R.drawable.worktable_equipmentstate_false}, new int[]{R.drawable.worktable_check_true, R.drawable.worktable_transfer_true, R.drawable.worktable_errorlist_true,R.drawable.worktable_equipmentstate_true});
        }else if (Type.UserTypeCode.MANAGER.equals(userTypeCode)||Type.UserTypeCode.ADMIN.equals(userTypeCode)) {
            fragments.add(new CheckFragment());
            fragments.add(new RunRecordFragment());
            fragments.add(new TransferFragment());
            fragments.add(new ErrorListFragment());
            fragments.add(new EquipmentDynamicFragment());
            textList.add("今日检查");
            textList.add("运行记录");
            textList.add("故障移交");
            textList.add("故障列表");
            textList.add("项目动态");
            // The check images are used for both the first and the second tab, so both arrays stay
            // five long to match the five pages.
            mSlidingTabLayout.setCustomImages(new int[]{R.drawable.worktable_check_false,R.drawable.worktable_check_false, R.drawable.worktable_transfer_false, R.drawable.worktable_errorlist_false,R.drawable.worktable_equipmentstate_false}, new int[]{R.drawable.worktable_check_true,R.drawable.worktable_check_true, R.drawable.worktable_transfer_true, R.drawable.worktable_errorlist_true,R.drawable.worktable_equipmentstate_true});
        }
        // The pages are nested inside this fragment, so they are managed by the child fragment
        // manager.
        InnerAdapter adapter= new InnerAdapter( getChildFragmentManager(),fragments);
        vpCheck.setAdapter(adapter);

        mSlidingTabLayout.setCustomTabView(R.layout.layout_custom_tab, R.id.tv_title, R.id.iv_icon);
        mSlidingTabLayout.setSelectedTextColor(getResources().getColor(R.color.text_normal), getResources().getColor(R.color.text_selected));
        mSlidingTabLayout.setViewPager(vpCheck);
        mSlidingTabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        mSlidingTabLayout.setSelectedIndicatorHeight(2);
        mSlidingTabLayout.setDividerColors(Color.WHITE);
        mSlidingTabLayout.setSelectedIndicatorOffset(15);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running loadData on each resume marks the shown page visible again when the user comes
        // back.
        loadData();
    }

    @Override
    protected void loadData() {
        // Only acts after both base-class flags are set. It then sends setUserVisibleHint(true) to
        // the page the pager currently shows.
        if (isPrepared && isVisible){
            int index = vpCheck.getCurrentItem();
            fragments.get(index).setUserVisibleHint(true);
        }

    }

    /**
     * Tab titles, filled in initView in page order and read by InnerAdapter.getPageTitle.
     */
    List<String> textList=new ArrayList<String>();

    /**
     * The adapter holds the same list object as the outer fields and returns the prebuilt
     * instances, so pages are never recreated here. A rebuilt view finds its earlier pages still
     * in the child manager, so instantiateItem puts the page really shown back into that list.
     */
    private class InnerAdapter extends FragmentPagerAdapter {
        /**
         * The same list object as the outer fragments field, so the replacements made in
         * instantiateItem also show up in the outer list.
         */
        List<Fragment> mFragments;

        public InnerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments chosen in initView, which is three, four
            // or five, or zero when no branch matched.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from textList at the same index as the page.
            return  textList.get(position);
        }
    }


}
