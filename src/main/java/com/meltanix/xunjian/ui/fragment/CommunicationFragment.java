/*
 * Shows a contact directory with three lists: starred contacts, an expandable organisation tree,
 * and the members of the signed-in user's department. initView creates the presenters, sends the
 * starred-contact and organisation requests, and wires the adapters; the presenters reply through
 * the show…Success and show…Fail callbacks. The organisation reply is flattened into originalList
 * in pre-order. orgList holds only the rows now visible, and expandClick grows or shrinks it,
 * using getSpan to skip whole subtrees. A star tap stores its list, position and flag in fields
 * that showSetStartSuccess or showSetStartFail read back, so each reply is applied to the last
 * tapped row.
 */
package com.meltanix.xunjian.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseFragment;
import com.meltanix.xunjian.common.customview.treeview.SlipRecyclerView;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.common.utils.UserUtil;
import com.meltanix.xunjian.mvp.entity.OrgData;
import com.meltanix.xunjian.mvp.entity.StartManBean;
import com.meltanix.xunjian.mvp.entity.User;
import com.meltanix.xunjian.mvp.presenter.OrgAndStrPresenter;
import com.meltanix.xunjian.mvp.presenter.SetStartPresenter;
import com.meltanix.xunjian.mvp.presenter.StartManPresenter;
import com.meltanix.xunjian.mvp.view.OrgAndStrContact;
import com.meltanix.xunjian.mvp.view.SetStartContact;
import com.meltanix.xunjian.mvp.view.StartManContact;
import com.meltanix.xunjian.ui.activity.SearchManActivity;
import com.meltanix.xunjian.ui.adapter.ComStartAdapter;
import com.meltanix.xunjian.ui.adapter.MyDepAdapter;
import com.meltanix.xunjian.ui.adapter.OrgAndStrAdapter;
import com.meltanix.xunjian.ui.listener.DialPhoneListener;
import com.meltanix.xunjian.ui.listener.StartListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:通讯录
 */

public class CommunicationFragment extends BaseFragment implements StartManContact.View,
        OrgAndStrContact.View, OrgAndStrAdapter.ExpandClickListener, SetStartContact.View {
    @Bind(R.id.view_search)
    LinearLayout viewSearch;
    @Bind(R.id.iv_com_org_arrow)
    ImageView ivComOrgArrow;
    @Bind(R.id.item_comm_org)
    LinearLayout itemCommOrg;
    @Bind(R.id.iv_com_dep_arrow)
    ImageView ivComDepArrow;
    @Bind(R.id.item_comm_dep)
    LinearLayout itemCommDep;
    @Bind(R.id.rv_com_start)
    RecyclerView rvComStart;
    @Bind(R.id.rv_com_org)
    SlipRecyclerView rvComOrg;
    @Bind(R.id.rv_com_dep)
    SlipRecyclerView rvComDep;


    private Toolbar mToolbar;
    private TextView mTitleView;
    private ComStartAdapter mStartAdapter;
    private MyDepAdapter depAdapter;
    /**
     * Starred contacts shown in rvComStart, filled from the starred-contact reply and appended to
     * when a star is set.
     */
    List<StartManBean> startList = new ArrayList<>();
    /**
     * Rows the organisation adapter shows now: entries of originalList in display order, as the
     * same objects, so a flag change made through either list shows in both.
     */
    List<StartManBean> orgList = new ArrayList<>();
    /**
     * The whole organisation tree flattened in pre-order: each organisation, then its people, then
     * its sub-organisations with their own contents. Each organisation's index string equals its
     * position here.
     */
    List<StartManBean> originalList = new ArrayList<>();
    private OrgAndStrPresenter orgAndStrPresenter;
    /**
     * True while the organisation list is shown by the header toggle.
     */
    private boolean isOrgClick = false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_communication, null);
    }

    @Override
    public void initView(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolBar);
        mTitleView = (TextView) mToolbar.findViewById(R.id.toolBarTitle);
        if (mToolbar != null) {
            ((AppCompatActivity) context).setSupportActionBar(mToolbar);
            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(false);
            if (mTitleView != null) {
                ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);
                mTitleView.setText("通讯录");
            }
        }
        // The requests go out before the adapters below exist, and the success callbacks notify
        // those adapters. So the replies must arrive after initView returns.
        StartManPresenter startPresenter = new StartManPresenter(this);
        startPresenter.requestStartMan();
        orgAndStrPresenter = new OrgAndStrPresenter(this);
        setStartPresenter = new SetStartPresenter(this);
        orgAndStrPresenter.requestOrgAndStr();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComStart.setLayoutManager(manager);
        mStartAdapter = new ComStartAdapter(context, startList);
        rvComStart.setAdapter(mStartAdapter);
        mStartAdapter.setDialPhoneListener(new DialPhoneListener() {
            @Override
            public void dialPhone(String mobile) {
                dialPhoneNumber(mobile);
            }
        });

        // Vertical scrolling is turned off so this list does not scroll by itself; rvComDep below
        // is set up the same way.
        LinearLayoutManager orgManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orgManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComOrg.setLayoutManager(orgManager);
        orgAndStrAdapter = new OrgAndStrAdapter(context, orgList);
        rvComOrg.setAdapter(orgAndStrAdapter);
        orgAndStrAdapter.setDialPhoneListener(new DialPhoneListener() {
            @Override
            public void dialPhone(String mobile) {
                dialPhoneNumber(mobile);
            }
        });
        //股室支队的实现
        LinearLayoutManager depManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        depManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComDep.setLayoutManager(depManager);
        depAdapter = new MyDepAdapter(context, depList);
        rvComDep.setAdapter(depAdapter);
        depAdapter.setDialPhoneListener(new DialPhoneListener() {
            @Override
            public void dialPhone(String mobile) {
                dialPhoneNumber(mobile);
            }
        });
        // currentDept decides which department's members getDepData copies into depList, so it
        // must be set before the organisation reply is handled.
        User user = UserUtil.readAccount(context);
        if (user != null) {
            currentDept = user.getDept();
        }
        rvComStart.setNestedScrollingEnabled(false);
        // The fragment handles clicks for the two section headers and the search bar; see onClick.
        itemCommOrg.setOnClickListener(this);
        itemCommDep.setOnClickListener(this);
        viewSearch.setOnClickListener(this);
    }

    /**
     * Opens the dialer with the number filled in rather than calling directly. The resolveActivity
     * check skips startActivity when no app handles ACTION_DIAL, which would otherwise throw
     * ActivityNotFoundException.
     */
    private void dialPhoneNumber(String mobilephone) {
        if (StringUtils.isEmpty(mobilephone)) {
            ToastUtil.show(context, "号码不能为空!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobilephone));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Members of the signed-in user's department, built by getDepData from the organisation reply.
     */
    List<StartManBean> depList = new ArrayList<>();
    private String currentDept;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the search screen with the Communication action and an empty deptCode extra.
            case R.id.view_search:
                Intent intent = new Intent(context, SearchManActivity.class);
                intent.setAction("Communication");
                intent.putExtra("deptCode", "");
                context.startActivity(intent);
                break;
            case R.id.item_comm_org:
                // Each tap flips between hidden and shown; the first tap shows the list because
                // isOrgClick starts false. The up arrow marks the hidden state and the down arrow
                // the shown state.
                if (isOrgClick) {
                    rvComOrg.setVisibility(View.GONE);
                    ivComOrgArrow.setImageResource(R.mipmap.com_arrow_up);
                } else {
                    rvComOrg.setVisibility(View.VISIBLE);
                    ivComOrgArrow.setImageResource(R.mipmap.com_arrow_down);
                }
                isOrgClick = !isOrgClick;
                break;
            case R.id.item_comm_dep:
                // The same toggle for the department list, driven by isDepClick.
                if (isDepClick) {
                    rvComDep.setVisibility(View.GONE);
                    ivComDepArrow.setImageResource(R.mipmap.com_arrow_up);
                } else {
                    rvComDep.setVisibility(View.VISIBLE);
                    ivComDepArrow.setImageResource(R.mipmap.com_arrow_down);
                }
                isDepClick = !isDepClick;
                break;
        }
    }

    @Override
    public void showStartManSuccess(List<StartManBean> bean) {
        // A null or empty reply leaves the starred list as it is.
        if (bean == null || bean.size() == 0) {
            return;
        }
        // Appends to whatever startList already holds.
        startList.addAll(bean);
        mStartAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStartManFail(String msg) {
        ToastUtil.show(context, msg);
    }

    private OrgAndStrAdapter orgAndStrAdapter;

    @Override
    public void showOrgAndStrSuccess(List<OrgData> data) {
        // Only the children of the first root entry are used, so an empty data list throws here.
        List<OrgData> nextData = data.get(0).getNextdata();
        // getOrgData only appends, so the clear must come first for positions and index strings to
        // start at 0.
        originalList.clear();
        getOrgData(nextData);
        getDepData(nextData);

        //筛选出父级的机构
        orgList.clear();
        // Stepping by getSpan jumps over each top-level organisation's whole subtree, so only
        // top-level organisations reach the collapsed view. Example: for [A(size 3), u1, u2,
        // B(size 1), u3, C], getSpan(0) is 5, so i goes 0 then 5 and orgList becomes [A, C].
        for (int i = 0; i < originalList.size(); i += getSpan(i)) {
            orgList.add(originalList.get(i));
        }
        orgAndStrAdapter.notifyDataSetChanged();
        orgAndStrAdapter.setClick(this);
        //机构中点击星标设置
        orgAndStrAdapter.setClickStart(new StartListener() {
            @Override
            public void setStart(String flag, String contactId, int position) {
                startFlag = flag;
                startPos = position;
                setStartType = "1";
                setStartPresenter.requestSetStart(flag, contactId);
            }
        });
        depAdapter.notifyDataSetChanged();
        // Department rows use setStartType 2 and their own flag and position fields, which point
        // into depList instead of orgList.
        depAdapter.depStartListener(new StartListener() {
            @Override
            public void setStart(String flag, String contactId, int position) {
                startDepFlag = flag;
                startDepPos = position;
                setStartType = "2";
                setStartPresenter.requestSetStart(flag, contactId);
            }
        });
    }

    /**
     * Only the top level of nextData is checked, so people in sub-organisations of the user's
     * department are not copied. With currentDept null nothing is added. Each member becomes a
     * bean with flag 2.
     */
    private void getDepData(List<OrgData> nextData) {
        for (int i = 0; i < nextData.size(); i++) {
            OrgData orgData = nextData.get(i);
            if (currentDept != null && currentDept.equals(orgData.getDept())) {//筛出当前登录人的部门里的人
                List<OrgData.UserdataBean> userdata = orgData.getUserdata();
                if (userdata == null || userdata.size() == 0) {
                    continue;
                }
                for (int j = 0; j < userdata.size(); j++) {
                    StartManBean bean = new StartManBean();
                    bean.setFlag("2");
                    bean.setId(userdata.get(j).getIdX());
                    bean.setPhoto(userdata.get(j).getPhoto());
                    bean.setMobile(userdata.get(j).getMobile());
                    bean.setName(userdata.get(j).getName());
                    bean.setUserType(userdata.get(j).getUserType());
                    depList.add(bean);
                }
            }

        }
    }

    /**
     * 拼接数据
     */
    private void getOrgData(List<OrgData> depData) {
        // Recursive pre-order flatten. Each organisation bean is added before its children, so its
        // index equals its position in originalList. Its size counts direct children only (people
        // plus sub-organisations), and getSpan turns that into the full row count.
        for (int i = 0; i < depData.size(); i++) {
            StartManBean manBean = new StartManBean();
            OrgData orgData = depData.get(i);
            manBean.setDept(orgData.getDept());//部门
            manBean.setType(1);
            manBean.setId(orgData.getId());
            // The index is the position the bean is about to take; getEqualsIndex later matches on
            // it.
            manBean.setIndex(originalList.size() + "");
            manBean.setFlag("2");
            originalList.add(manBean);
            List<OrgData.UserdataBean> userdata = orgData.getUserdata();
            // A null member list counts as empty, so the size below is still correct.
            if (userdata == null) {
                userdata = new ArrayList<>();
            }
            for (int j = 0; j < userdata.size(); j++) {
                StartManBean userBean = new StartManBean();
                // People get type 2 and no index or size of their own.
                userBean.setType(2);
                userBean.setFlag("2");
                userBean.setId(userdata.get(j).getIdX());
                userBean.setPhoto(userdata.get(j).getPhoto());
                userBean.setMobile(userdata.get(j).getMobile());
                userBean.setName(userdata.get(j).getName());
                userBean.setUserType(userdata.get(j).getUserType());
                originalList.add(userBean);
            }
            List<OrgData> list = orgData.getNextdata();
            if (list != null && list.size() != 0) {
                // Example: two people and one sub-organisation give size 3.
                int count = userdata.size() + list.size();
                manBean.setSize(count);
                getOrgData(list);
            } else {
                manBean.setSize(userdata.size());
            }
        }
    }


    @Override
    public void showOrgAndStrFail(String msg) {
        ToastUtil.show(context, msg);
    }

    @Override
    public void expandClick(int pos) {
        // pos is the tapped row in orgList. A size of 0 means no children, so the tap does
        // nothing.
        StartManBean bean = orgList.get(pos);
        int size = bean.getSize();
        if (size == 0)
            return;
        boolean isExpand = bean.isExpand();
        if (isExpand) {
            //收缩
            removeAll(size, pos);
            bean.setExpand(false);
        } else {
            //打开  把集合的数据插入
            addAll(size, pos);
            bean.setExpand(true);
        }
    }

    /**
     * 添加数据
     */
    private void addAll(int size, int pos) {
        List<StartManBean> list = new ArrayList<>();
        // tempPos is the tapped organisation's place in originalList; its children follow right
        // after it there, and are inserted right after pos in orgList.
        int tempPos = getEqualsIndex(pos);
        pos++;
        tempPos++;
        // Collects exactly size direct children, skipping each child's subtree with getSpan, so
        // sub-organisations are inserted collapsed. Example: tapping A in [A(3), u1, u2, B(1), u3]
        // starts at 1 and takes u1, u2 and B, stopping before u3.
        for (int i = tempPos; list.size() < size; i += getSpan(i)) {
            list.add(originalList.get(i));
        }
        orgList.addAll(pos, list);
        orgAndStrAdapter.notifyDataSetChanged();
    }

    /**
     * 移除数据
     */
    private void removeAll(int size, int pos) {
        int tempPos = getEqualsIndex(pos);
        tempPos++;
        // Walks the same direct children as addAll. An expanded sub-organisation is collapsed
        // first, at its own orgList position; otherwise its visible descendants would stay in
        // orgList after it is removed.
        for (int i = tempPos, n = 0; n < size; i += getSpan(i), n++) {
            StartManBean child = originalList.get(i);
            //展开着的下级机构先收起
            if (child.isExpand()) {
                removeAll(child.getSize(), orgList.indexOf(child));
                child.setExpand(false);
            }
            // Removes by equals rather than by position, so positions shifted by earlier removals
            // do not matter.
            orgList.remove(child);
        }
        orgAndStrAdapter.notifyDataSetChanged();
    }

    /**
     * 原始数据中 pos 处的条目连同它的下级共占几行（人员为 1 行）
     */
    private int getSpan(int pos) {
        // Recursive: starts after pos and adds the span of each of its size direct children, so a
        // bean with size 0 spans one row. Example: for [A(3), u1, u2, B(1), u3], getSpan(3) is 2
        // and getSpan(0) is 5.
        int end = pos + 1;
        for (int n = originalList.get(pos).getSize(); n > 0; n--) {
            end += getSpan(end);
        }
        return end - pos;
    }

    /**
     * 找出与当前位置的index 相等的相对于原始数据的位置
     */
    private int getEqualsIndex(int pos) {
        // Returns 0 when nothing matches. Each organisation's index equals its own position, so at
        // most one entry matches.
        int tempPos = 0;
        String clickPos = orgList.get(pos).getIndex();
        for (int i = 0; i < originalList.size(); i++) {
            String index = originalList.get(i).getIndex();
            if (StringUtils.isEmpty(index)) {
                continue;
            }
            if (clickPos.equals(index)) {
                tempPos = i;
            }
        }
        return tempPos;
    }

    /**
     * Whether the department list is shown; starts false like isOrgClick.
     */
    private boolean isDepClick;

    /**
     * Created in initView and used by both star listeners.
     */
    SetStartPresenter setStartPresenter;
    private String startFlag;
    //当前点击的pos...点击结束后根据星标,来总和数据位置的true false,及adapter刷新的位置
    private int startPos;
    private int startDepPos;
    /**
     * setStartType is 1 for a tap in the organisation list and 2 for the department list. The
     * flags hold the value sent: 1 sets a star, anything else clears it.
     */
    private String setStartType, startDepFlag;

    @Override
    public void showSetStartSuccess(String result) {
        // The stored type picks which list, and which saved position, the reply applies to.
        if ("1".equals(setStartType)) {
            if ("1".equals(startFlag)) {
                //点击的星标正常情况下当前值为1
                orgList.get(startPos).setFlag("1");
                ToastUtil.show(context, "设置成功");
                StartManBean bean = orgList.get(startPos);
                String id = bean.getId();
                // Only an id not already in startList is appended, so setting a star twice adds no
                // second starred row. Clearing a star changes only the flag.
                boolean isExist = isSetStart(id);
                if (!isExist) {
                    startList.add(bean);
                    mStartAdapter.notifyDataSetChanged();
                }
            } else {
                orgList.get(startPos).setFlag("2");
                ToastUtil.show(context, "取消成功");
            }
            orgAndStrAdapter.notifyDataSetChanged();
        } else {
            if ("1".equals(startDepFlag)) {
                //点击的星标正常情况下当前值为1
                depList.get(startDepPos).setFlag("1");
                ToastUtil.show(context, "设置成功");
                StartManBean bean = depList.get(startDepPos);
                String id = bean.getId();
                boolean isExist = isSetStart(id);
                if (!isExist) {
                    startList.add(bean);
                    mStartAdapter.notifyDataSetChanged();
                }
            } else {
                depList.get(startDepPos).setFlag("2");
                ToastUtil.show(context, "取消成功");
            }
            depAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan of startList by id. id must not be null, because equals is called on it.
     */
    private boolean isSetStart(String id) {
        boolean isExist = false;
        int size = startList.size();
        for (int i = 0; i < size; i++) {
            String startId = startList.get(i).getId();
            if (id.equals(startId)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    @Override
    public void showSetStartFail(String msg) {
        // On failure the tapped row's flag is set to 1 in every branch. The list is then refreshed
        // and the server message shown.
        if ("1".equals(setStartType)) {
            if ("1".equals(startFlag)) {
                if ("已经为星标联系人，不能重复设置".equals(msg)) {
                    //如果设置中已经为星标时的情况
                }
                orgList.get(startPos).setFlag("1");
            } else {
                //取消失败
                orgList.get(startPos).setFlag("1");
            }
            orgAndStrAdapter.notifyDataSetChanged();
        } else {
            //星标支队
            if ("1".equals(startDepFlag)) {
                if ("已经为星标联系人，不能重复设置".equals(msg)) {
                    //如果设置中已经为星标时的情况
                }
                depList.get(startDepPos).setFlag("1");
            } else {
                //取消失败
                depList.get(startDepPos).setFlag("1");
            }
            depAdapter.notifyDataSetChanged();
        }
        ToastUtil.show(context, msg);
    }
}
