/*
 * Builds a two-page message screen: a custom toolbar title, a ViewPager whose pages are the send
 * and receive fragments, and a sliding tab strip linked to that pager. The pages live in this
 * fragment's child FragmentManager. The same list backs both the adapter and loadData, so a
 * fragment's index in the list is its pager position. On resume, and whenever loadData runs while
 * the fragment is prepared and visible, the fragment on the current page is told it is visible to
 * the user.
 */
package com.meltanix.xunjian.ui.fragment.message;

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
import com.meltanix.xunjian.common.base.LazyLoadFragment;
import com.torderex.toolslibrary.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends LazyLoadFragment{
    @Bind(R.id.slid_tablayout)  SlidingTabLayout    tabMsg;
    @Bind(R.id.vp_msg)          ViewPager           vpMsg;

    private ArrayList<Fragment> mFragments;

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_message,container,false);
    }

    @Override public void initView(View view) {
        Toolbar mToolbar = (Toolbar) view.findViewById(R.id.toolBar);
        TextView mTitleView = (TextView) mToolbar.findViewById(R.id.toolBarTitle);
        // Hiding the action bar's own title leaves the toolbar's custom text view as the only
        // title shown.
        if (mToolbar != null) {
            ((AppCompatActivity)context).setSupportActionBar(mToolbar);
            //不显示Home图标
            ((AppCompatActivity)context).getSupportActionBar().setDisplayShowHomeEnabled(false);
            if (mTitleView != null){
                //不显示标题
                ((AppCompatActivity)context).getSupportActionBar().setDisplayShowTitleEnabled(false);
                //设置自定义标题
                mTitleView.setText("消息");
            }
        }

        mFragments = new ArrayList<>();
        mFragments.add(new SendFragment());
        mFragments.add(new ReceiveFragment());
        // Order matters for the tabs: index 0 is the sent-messages page and index 1 the
        // received-messages page, matching the titles array in MsgApdater.
        MsgApdater adapter = new MsgApdater(getChildFragmentManager(),mFragments);
        vpMsg.setAdapter(adapter);

        tabMsg.setSelectedTextColor(getResources().getColor(R.color.text_normal),
                getResources().getColor(R.color.text_selected));
        tabMsg.setViewPager(vpMsg);
        tabMsg.setTabMode(SlidingTabLayout.MODE_FIXED);
        tabMsg.setDividerColors(Color.WHITE);
        tabMsg.setSelectedIndicatorHeight(2);
        tabMsg.setSelectedIndicatorOffset(50);
    }

    @Override public void onResume() {
        super.onResume();
        loadData();
    }

    @Override protected void loadData() {
        // isPrepared and isVisible are set by the lazy-load base class; getCurrentItem picks which
        // child gets the visible hint, for example 1 when the received page is showing.
        if (isPrepared && isVisible){
            int index = vpMsg.getCurrentItem();
            mFragments.get(index).setUserVisibleHint(true);
        }
    }

    private static class MsgApdater extends FragmentPagerAdapter{
        /**
         * getPageTitle indexes this array by position, so it needs at least as many entries as the
         * fragment list; the titles read "sent by me" and "received by me".
         */
        private String[] titles = {"我发出的","我收到的"};
        private List<Fragment> mFragments;
        public MsgApdater(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override public int getCount() {
            return mFragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
