/*
 * Robolectric tests of the contacts tab, run against the stub server with data edited before
 * login. Each test logs in, opens the tab, and waits until the favourites and department lists
 * have loaded. Row helpers force a layout so RecyclerView rows exist, then tap them or dispatch
 * synthetic horizontal swipes. Assertions cover displayed names, the server-side star list, toasts
 * and dial intents. The fields are set by openContacts, so every helper needs it to run first.
 */
package com.meltanix.xunjian;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltanix.xunjian.common.customview.DragItem;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.ui.activity.ChooseManActivity;
import com.meltanix.xunjian.ui.activity.SearchManActivity;
import com.meltanix.xunjian.ui.fragment.CommunicationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Data;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 通讯录: 常用联系人、组织架构、本部门、星标、拨号、搜索
 */
public class ContactsTest extends AppTestCase {

    private MainActivity main;
    private View page;

    /** 登录后点通讯录标签, 等星标联系人和组织架构都到达 */
    private void openContacts(String account, int favourites) {
        main = login(account);
        main.mTvCommunication.performClick();
        // The fragment's view arrives asynchronously after the tab click, so the test waits for
        // it.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommunicationFragment && f.getView() != null));
        page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommunicationFragment).findFirst().get().getView();
        // Waiting on both lists ensures both initial replies have been applied.
        waitUntil(() -> list(R.id.rv_com_start).getAdapter().getItemCount() == favourites
                && list(R.id.rv_com_dep).getAdapter().getItemCount() > 0);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) page.findViewById(id);
    }

    /** 排版后取列表的第 pos 行 */
    private View row(int listId, int pos) {
        View root = page.getRootView();
        // A fixed 480 by 4000 px layout makes the lists bind their rows;
        // findViewHolderForAdapterPosition returns null for rows not laid out, which would throw
        // here.
        root.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        root.layout(0, 0, 480, 4000);
        return list(listId).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> names(int listId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(listId).getAdapter().getItemCount(); i++) {
            View row = row(listId, i);
            TextView name = (TextView) row.findViewById(R.id.tv_start_name);
            // Person rows have a name view and department rows do not, so one mixed list yields
            // both kinds of label.
            names.add(name != null ? name.getText().toString() : text(row, R.id.tv_org_dep));
        }
        return names;
    }

    /** 手指在行上向左划, 露出菜单, 再点"常用" */
    private void swipeAndStar(int listId, int pos) {
        // Layout runs first, so getTop below reflects the row's position in the list.
        View row = row(listId, pos);
        RecyclerView rv = list(listId);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A 130 px leftward swipe in three events 50 ms apart.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 180, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, y, 0));
        // The row reports state 1 after the swipe, the value later checks treat as open.
        assertEquals(1, ((DragItem) row).state);
        // The menu is 80 dp wide, converted with the display density and rounded.
        assertEquals(Math.round(80 * main.getResources().getDisplayMetrics().density), ((DragItem) row).mMenuView.getWidth());
        // Reset so waitToast returns the reply to this tap.
        ShadowToast.reset();
        row.findViewById(R.id.ll_set_start).performClick();
    }

    /** 手指在第 pos 行上从 x 横划到 toX(两者相同即点一下) */
    private void drag(int listId, int pos, float x, float toX) {
        View row = row(listId, pos);
        RecyclerView rv = list(listId);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A single move at the midpoint; with x equal to toX the finger never moves.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x + toX) / 2, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private int starIcon(int listId, int pos) {
        // getCreatedFromResId tells which drawable resource the star icon was set from.
        return shadowOf(((ImageView) row(listId, pos).findViewById(R.id.iv_start_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouritesShowNamePositionAndPhone() {
        // This account starts with one favourite.
        openContacts("liqiang", 1);
        View row = row(R.id.rv_com_start, 0);
        assertEquals("王刚", text(row, R.id.tv_start_name));
        assertEquals("班长", text(row, R.id.tv_start_position));
        assertEquals("13800000006", text(row, R.id.tv_start_telephone));
    }

    /** 在服务端加一个下级部门 */
    private void dept(String code, String name, String parent) {
        // Added to the stub server's data before login, so the organisation requests return it.
        Data.Dept d = new Data.Dept();
        d.code = code;
        d.name = name;
        d.parent = parent;
        server.data.depts.add(d);
    }

    private void tapOrg(int pos) {
        row(R.id.rv_com_org, pos).findViewById(R.id.ll_org_dep).performClick();
    }

    @Test
    public void organisationListsDepartmentsAndOpensTheirPeople() {
        // Each code's parent is an existing department code, so these appear nested under it.
        dept("A101010000", "设备科", "A101000000");
        dept("A101010100", "电工班", "A101010000");
        dept("A104010000", "检修班", "A104000000");
        dept("A104020000", "调度班", "A104000000");
        server.data.user("u11").deptCode = "A101010100";
        server.data.user("u08").deptCode = "A104010000";
        openContacts("liqiang", 1);
        // The organisation list stays hidden until its header is tapped.
        assertFalse(shown(list(R.id.rv_com_org)));
        page.findViewById(R.id.item_comm_org).performClick();
        assertTrue(shown(list(R.id.rv_com_org)));
        assertEquals(Arrays.asList("综合办公室", "运营部", "技术部"), names(R.id.rv_com_org));

        // Expanding the department at position 1 inserts its four members after it; the second tap
        // removes them.
        row(R.id.rv_com_org, 1).findViewById(R.id.ll_org_dep).performClick();
        assertEquals(Arrays.asList("综合办公室", "运营部", "张明", "刘芳", "陈军", "吴敏", "技术部"), names(R.id.rv_com_org));
        assertEquals("操作员", text(row(R.id.rv_com_org, 2), R.id.tv_start_position));
        row(R.id.rv_com_org, 1).findViewById(R.id.ll_org_dep).performClick();
        assertEquals(Arrays.asList("综合办公室", "运营部", "技术部"), names(R.id.rv_com_org));

        // 下级部门: 点开只列直属的人员和部门, 收起时连同展开着的下级一起收起
        tapOrg(2);
        // Position 2's members come first, then its sub-departments.
        assertEquals(Arrays.asList("综合办公室", "运营部", "技术部", "李强", "王刚", "赵伟", "检修班", "调度班"), names(R.id.rv_com_org));
        tapOrg(2);
        tapOrg(0);
        assertEquals(Arrays.asList("综合办公室", "周涛", "管理员", "设备科", "运营部", "技术部"), names(R.id.rv_com_org));
        // Rows shift as others are inserted: after expanding position 0, index 3 is the added
        // sub-department and 4 its child.
        tapOrg(3);
        tapOrg(4);
        assertEquals(Arrays.asList("综合办公室", "周涛", "管理员", "设备科", "电工班", "郑婷", "运营部", "技术部"), names(R.id.rv_com_org));
        tapOrg(0);
        assertEquals(Arrays.asList("综合办公室", "运营部", "技术部"), names(R.id.rv_com_org));

        // The header toggles the list hidden again.
        page.findViewById(R.id.item_comm_org).performClick();
        assertFalse(shown(list(R.id.rv_com_org)));
    }

    @Test
    public void myDepartmentListsTheUsersColleagues() {
        openContacts("zhangming", 1);
        page.findViewById(R.id.item_comm_dep).performClick();
        assertTrue(shown(list(R.id.rv_com_dep)));
        // Colleagues of the logged-in user's department, listed in the server's order.
        assertEquals(Arrays.asList("张明", "刘芳", "陈军", "吴敏"), names(R.id.rv_com_dep));
        assertEquals("13800000003", text(row(R.id.rv_com_dep, 2), R.id.tv_start_telephone));
    }

    @Test
    public void swipingARowStarsAndUnstarsTheContact() {
        openContacts("liqiang", 1);
        // Held by reference, so later assertions see the server's changes to this list.
        List<String> stars = server.data.user("u05").stars;
        page.findViewById(R.id.item_comm_dep).performClick();
        swipeAndStar(R.id.rv_com_dep, 2);
        assertEquals("设置成功", waitToast());
        // The starred contact is appended after the existing favourite, and the favourites list
        // refreshes to match.
        assertEquals(Arrays.asList("u06", "u07"), stars);
        assertEquals(Arrays.asList("王刚", "赵伟"), names(R.id.rv_com_start));
        assertEquals(R.mipmap.iv_com_start_selected, starIcon(R.id.rv_com_dep, 2));

        // Swiping a starred row and tapping the same menu item unstars it.
        swipeAndStar(R.id.rv_com_dep, 2);
        assertEquals("取消成功", waitToast());
        assertEquals(Arrays.asList("u06"), stars);
        assertEquals(R.mipmap.iv_com_start_normal, starIcon(R.id.rv_com_dep, 2));
        // 点另一行只收起打开的菜单，之后第三行照常能划开
        drag(R.id.rv_com_dep, 1, 250, 250);
        // The row opened above reports state 0 after the tap elsewhere.
        assertEquals(0, ((DragItem) row(R.id.rv_com_dep, 2)).state);
        drag(R.id.rv_com_dep, 3, 250, 120);
        assertEquals(1, ((DragItem) row(R.id.rv_com_dep, 3)).state);

        // 组织架构里的人员行同样可星标
        page.findViewById(R.id.item_comm_org).performClick();
        row(R.id.rv_com_org, 1).findViewById(R.id.ll_org_dep).performClick();
        // Row 3 is a member of the department expanded at position 1.
        swipeAndStar(R.id.rv_com_org, 3);
        assertEquals("设置成功", waitToast());
        assertEquals(Arrays.asList("u06", "u02"), stars);
        // Position 2 holds the contact starred last.
        assertEquals("刘芳", names(R.id.rv_com_start).get(2));
        // 在部门标题行上横划不带动刚划开的人员行
        View opened = row(R.id.rv_com_org, 3);
        // A rightward drag on the department row at position 0.
        drag(R.id.rv_com_org, 0, 250, 400);
        assertEquals(1, ((DragItem) opened).state);
    }

    @Test
    public void starringAFavouriteTwiceIsRefused() {
        openContacts("liqiang", 1);
        page.findViewById(R.id.item_comm_dep).performClick();
        // Row 1 is already a favourite, so the server refuses and nothing changes.
        swipeAndStar(R.id.rv_com_dep, 1);
        assertEquals("已经为星标联系人，不能重复设置", waitToast());
        assertEquals(Arrays.asList("u06"), server.data.user("u05").stars);
        assertEquals(1, list(R.id.rv_com_start).getAdapter().getItemCount());
        assertEquals(R.mipmap.iv_com_start_selected, starIcon(R.id.rv_com_dep, 1));
    }

    @Test
    public void tappingANumberOpensTheDialer() {
        // The only favourite gets an empty number, so tapping it shows a toast instead of
        // dialling.
        server.data.user("u06").phone = "";
        openContacts("liqiang", 1);
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        // Registers an activity handling ACTION_DIAL with tel data, so the package manager can
        // resolve the dial intent.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(dialer, filter);

        page.findViewById(R.id.item_comm_dep).performClick();
        row(R.id.rv_com_dep, 2).findViewById(R.id.tv_start_telephone).performClick();
        // getNextStartedActivity consumes the intent, so the later null check sees only new
        // starts.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000007", dial.getDataString());

        row(R.id.rv_com_start, 0).findViewById(R.id.tv_start_telephone).performClick();
        assertEquals("号码不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 选人列表复用显示过号码的行来显示没有号码的人, 点号码处不拨前一个人的号码
        ChooseManActivity choose = Robolectric.buildActivity(ChooseManActivity.class, new Intent()).setup().get();
        ListView men = (ListView) choose.findViewById(R.id.rv_choose_man);
        // The choose list holds all 11 people once loaded.
        waitUntil(() -> men.getAdapter().getCount() == 11);
        int blank = 0;
        while (!((ManInfo) men.getAdapter().getItem(blank)).getMobile().isEmpty()) blank++;
        // Builds a row for someone with a number, then passes it as the convertView for the blank
        // person, so the click handler must use the new person's data.
        View reused = men.getAdapter().getView(blank == 0 ? 1 : 0, null, men);
        men.getAdapter().getView(blank, reused, men).findViewById(R.id.tv_start_telephone).performClick();
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void searchFindsPeopleByName() {
        openContacts("liqiang", 1);
        page.findViewById(R.id.view_search).performClick();
        SearchManActivity search = Robolectric.buildActivity(SearchManActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText box = (EditText) search.findViewById(R.id.tv_search);
        ListView people = (ListView) search.findViewById(R.id.rv_choose_man);
        // The search screen opens with the soft keyboard showing.
        assertTrue(shadowOf((InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        // Whitespace-only input is rejected with a toast before any request.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索的内容不能为空", ShadowToast.getTextOfLatestToast());

        box.setText("刘");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> people.getAdapter().getCount() == 1);
        ManInfo found = (ManInfo) people.getAdapter().getItem(0);
        assertEquals("刘芳", found.getUserName());
        assertEquals("13800000002", found.getMobile());

        box.setText("张");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count is already 1 from the previous search, so waiting on the count alone could
        // pass before the new reply arrives.
        waitIdle();
        assertEquals(1, people.getAdapter().getCount());
        assertEquals("张明", ((ManInfo) people.getAdapter().getItem(0)).getUserName());

        // Reset so waitToast returns only the toast for this search.
        ShadowToast.reset();
        box.setText("无此人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没有搜索到相关人员", waitToast());
    }
}
