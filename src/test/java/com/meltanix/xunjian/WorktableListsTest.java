/*
 * Drives two worktable flows under Robolectric against the test server. The first test logs in,
 * opens the fault-transfer form from the entrance dialog and submits it over plain HTTP. It then
 * checks the transfer tab's newest row, its load-more paging and the web page that row opens. The
 * second test sets equipment states on the server, opens the equipment-state tab and checks the
 * list for each area picked. page() sends the WebView's cookies so the requests run in the app's
 * session, and tab() switches the worktable ViewPager and waits for the wanted fragment.
 */
package com.meltanix.xunjian;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.ui.activity.WebActivity;
import com.meltanix.xunjian.ui.fragment.WorktableFragment;
import com.meltanix.xunjian.ui.fragment.worktable.EquipmentDynamicFragment;
import com.meltanix.xunjian.ui.fragment.worktable.TransferFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static com.meltanix.xunjian.RepairRecordTest.fragment;
import static com.meltanix.xunjian.RepairRecordTest.row;
import static com.meltanix.xunjian.RepairRecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作台的故障移交与项目动态
 */
public class WorktableListsTest extends AppTestCase {

    /** 像网页那样带着登录时同步给WebView的会话cookie请求表单页 */
    private static String page(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The cookies synced into CookieManager at login go along, so this request runs in the
        // same session as the app's own web pages.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        if (form != null) {
            // On HttpURLConnection, setDoOutput(true) turns the default GET into a POST; with a
            // null form the request stays a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body would make next() throw.
            return in.useDelimiter("\\A").next();
        }
    }

    /** 切到工作台的第index个标签 */
    private static <T extends android.support.v4.app.Fragment> T tab(MainActivity main, int index, Class<T> type) {
        waitUntil(() -> fragment(main.getSupportFragmentManager(), WorktableFragment.class) != null);
        WorktableFragment worktable = fragment(main.getSupportFragmentManager(), WorktableFragment.class);
        ((ViewPager) worktable.getView().findViewById(R.id.vp_check)).setCurrentItem(index);
        // setCurrentItem only selects the page, so the method waits until that page's fragment
        // exists before returning it.
        waitUntil(() -> fragment(main.getSupportFragmentManager(), type) != null);
        return fragment(main.getSupportFragmentManager(), type);
    }

    @Test
    public void transferSentThroughTheFormPageIsListedAndOpensItsPage() throws Exception {
        MainActivity main = login("zhangming");
        main.findViewById(R.id.main_ll_entrance).performClick();
        assertTrue(shown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_entrance_transfer)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_entrance_transfer).performClick();
        String form = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertEquals(UrlConstant.getBaseServer() + "a/check/faultturn/octFaultTransfer/applyform", form);
        assertTrue(page(form, null).contains("跳楼机"));
        for (int i = 0; i < 20; i++) page(form, "equipId=e11&remark=" + i); // 一页 20 条: 第 21 条在第二页
        // Submitted last, after the 20 fillers, and the checks below expect it at row 0, so the
        // list is expected to put the newest transfer first.
        assertTrue(page(form, "equipId=e21&remark=" + URLEncoder.encode("急停按钮失灵", "UTF-8")).contains("提交成功"));

        TransferFragment transfers = tab(main, 1, TransferFragment.class);
        RecyclerView list = (RecyclerView) transfers.getView().findViewById(R.id.swipe_target);
        View item = row(list, 0);
        assertEquals("跳楼机", text(item, R.id.tv_failure_equip_name));
        assertTrue(text(item, R.id.tv_failure_equip_handler).endsWith("班长-王刚"));
        assertEquals("待处理", text(item, R.id.tv_viewer));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) transfers.getView().findViewById(R.id.swipe_layout);
        // Paging check: the first load must bring the 21st entry (20 on the first page + 1), and
        // the second must find nothing more, toast and leave the count at 21.
        failLoadMore(swipe);
        swipe.setLoadingMore(true);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        // Cleared so that waitToast() reads the toast from the second load and not an earlier one.
        ShadowToast.reset();
        // The layout ignores setLoadingMore(true) while a load is still marked running, so this
        // second load starts only if the fragment ended the first one.
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据", waitToast());
        assertEquals(21, list.getAdapter().getItemCount());

        // Clicking the newest row must open WebActivity on that transfer's form page; Robolectric
        // only records the intent, so the activity is built from it by hand.
        row(list, 0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith(UrlConstant.getBaseServer() + "a/check/faultturn/octFaultTransfer/form?id="));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Fetched with the session cookie, the page must show the remark submitted earlier, which
        // ties the row back to that submission.
        assertTrue(page(url, null).contains("急停按钮失灵"));
    }

    @Test
    public void equipmentStateListsEachAreasEquipment() {
        // Set before login, so the tab's first load already reflects these states.
        server.data.equip("e11").state = "2";
        server.data.equip("e12").state = "0";
        MainActivity main = login("liqiang");
        EquipmentDynamicFragment state = tab(main, 3, EquipmentDynamicFragment.class);
        RecyclerView areas = (RecyclerView) state.getView().findViewById(R.id.rv_area);
        RecyclerView equips = (RecyclerView) state.getView().findViewById(R.id.swipe_target);
        assertEquals("东区", text(row(areas, 0), R.id.tv_item_dynamic_name));
        assertEquals("故障", text(row(equips, 0), R.id.tv_item_dynamic_state));
        assertEquals("检查中", text(row(equips, 1), R.id.tv_item_dynamic_state));
        assertEquals("正常", text(row(equips, 2), R.id.tv_item_dynamic_state));
        assertEquals("旋转木马", text(row(equips, 2), R.id.tv_item_dynamic_name));

        row(areas, 1).performClick();
        // Picking the second area reloads the equipment list; the test waits until it holds that
        // area's two entries.
        waitUntil(() -> equips.getAdapter().getItemCount() == 2);
        assertEquals("跳楼机", text(row(equips, 0), R.id.tv_item_dynamic_name));

        assertEquals("北区", text(row(areas, 3), R.id.tv_item_dynamic_name));
        ShadowToast.reset();
        // The fourth area has no equipment: the tab must toast and empty the list rather than keep
        // the second area's rows.
        row(areas, 3).performClick();
        assertEquals("该区域暂无项目", waitToast());
        assertEquals(0, equips.getAdapter().getItemCount());
    }
}
