/*
 * Robolectric tests for the main screen: bottom tabs and the back key, the side drawer's profile
 * and portrait upload, the to-do and notice badges, the entry panel shown by department, and the
 * fault transfer form. Tests log in through the UI, then act on the activity while other accounts
 * change the stub server state through direct OkHttp posts under hand-registered session ids. Most
 * steps are followed by settle or waitUntil, because server replies come back on other threads and
 * are handled later on the main looper. mainOf returns the activity controller so a test can pause
 * and resume the screen and check what it reloads.
 */
package com.meltanix.xunjian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.Gson;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.entity.worktable_check.FaultTransferEntity;
import com.meltanix.xunjian.ui.activity.EntranceNoticeActivity;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.WebActivity;
import com.meltanix.xunjian.ui.adapter.TransferListAdapter;
import com.meltanix.xunjian.ui.fragment.GetPhotoFragment;
import com.meltanix.xunjian.ui.fragment.WorktableFragment;
import com.meltanix.xunjian.ui.fragment.worktable.CheckFragment;
import com.meltanix.xunjian.ui.fragment.worktable.TransferFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Data;
import stubserver.Reply;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主界面: 退出登录、返回键、切换页签、侧栏资料与头像、角标、入口面板、故障移交
 */
public class MainScreenTest extends AppTestCase {

    /**
     * Logs in with the shared test password and builds MainActivity from the intent the login
     * screen started, keeping the controller for pause and resume.
     */
    private ActivityController<MainActivity> mainOf(String account) {
        LoginActivity login = typeLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Takes the next started activity off the queue; null when nothing was started.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** 让已发出的请求都回来并处理完它们的回复 */
    private static void settle() {
        // Polls for half a second of wall time, so requests already sent can return and their
        // replies can be handled.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static void back(MainActivity main) {
        // 直接交给界面的按键处理: 在Robolectric里窗口有时把返回键交给获得焦点的页签而到不了这里
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static View drawer(MainActivity main) {
        // The drawer is the fragment placed in fl_right.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_right).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 一张 w×h 的小 PNG 图片 */
    private static byte[] png(int w, int h) throws Exception {
        // Encodes a blank RGB image of the given size, to be served as a portrait or uploaded from
        // a picked file.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** 头像框里Glide放入的图片的边长(圆形裁剪后为正方形), 占位图时为-1 */
    private static int portraitSize(View drawer) {
        Drawable d = ((ImageView) drawer.findViewById(R.id.iv_icon)).getDrawable();
        // Glide may wrap the image in a crossfade TransitionDrawable whose second layer is the
        // loaded image.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1).getCurrent();
        Bitmap b = d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
        // The image is circle-cropped to a square of the source's shorter side, so a 9×6 source
        // reads 6.
        return b == null ? -1 : b.getWidth();
    }

    @Test
    public void logoutFromTheDrawerOpensTheLoginScreen() {
        MainActivity main = login("liqiang");
        click(main, R.id.main_tv_more);
        drawer(main).findViewById(R.id.tv_login_out).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyReturnsToTheWorktableAndThenHintsExit() {
        MainActivity main = login("liqiang");
        settle();
        click(main, R.id.main_tv_message);
        // Back from the message tab returns to the worktable and clears the message tab's selected
        // state.
        back(main);
        assertEquals(0, main.mViewpager.getCurrentItem());
        assertFalse(shown(main.viewMsg));
        assertTrue(main.mTvWorktable.isSelected() && !main.mTvMessage.isSelected());

        click(main, R.id.main_tv_communication);
        back(main);
        assertEquals(0, main.mViewpager.getCurrentItem());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Back on the worktable only shows the exit hint; one press must not finish the screen.
        back(main);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pressed_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabsSwitchPagesAndTheNoticeEntry() throws Exception {
        ActivityController<MainActivity> screen = mainOf("zhaowei");
        MainActivity main = screen.get();
        settle();
        // 下拉刷新今日检查, 回复已投递到主线程而还没处理时切到通讯录: 页面视图销毁时取消的请求不再回调
        Fragment worktable = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorktableFragment).findFirst().get();
        Fragment check = worktable.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof CheckFragment).findFirst().get();
        ((SwipeToLoadLayout) check.getView().findViewById(R.id.swipe_layout)).setRefreshing(true);
        shadowOf(Looper.getMainLooper()).idle();
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) Thread.sleep(10);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // Switching tabs at this point destroys the check page's view before the reply is handled;
        // the tab switches below must keep working.
        click(main, R.id.main_tv_communication);
        assertEquals(2, main.mViewpager.getCurrentItem());
        click(main, R.id.main_tv_message);
        assertEquals(1, main.mViewpager.getCurrentItem());
        assertTrue(main.mTvMessage.isSelected() && !main.mTvWorktable.isSelected() && shown(main.viewMsg));
        click(main, R.id.main_tv_communication);
        assertEquals(2, main.mViewpager.getCurrentItem());
        assertTrue(main.mTvCommunication.isSelected() && !main.mTvMessage.isSelected() && !shown(main.viewMsg));
        click(main, R.id.main_tv_worktable);
        assertEquals(0, main.mViewpager.getCurrentItem());
        assertTrue(main.mTvWorktable.isSelected() && !main.mTvCommunication.isSelected());

        // 工作台的视图已重建过: 回到主界面时, 显示着的今日检查仍重新加载
        waitIdle();
        // Seeds one new check under a session mapped to user u07, so a reload of today's checks
        // must find exactly one row.
        server.sessions.put("S7", "u07");
        post(new OkHttpClient(), "http://127.0.0.1:" + server.port() + "/a/check/checkresult/octCheckResult/startCheck", "S7",
                new FormBody.Builder().add("checkDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).add("equipId", "e11").add("checkType", "1").build());
        // Pausing and resuming must reload the visible check list, even though the worktable's
        // view was rebuilt by the tab switches.
        screen.pause().resume();
        RecyclerView checks = (RecyclerView) check.getView().findViewById(R.id.swipe_target);
        waitUntil(() -> checks.getAdapter().getItemCount() == 1);
    }

    @Test
    public void drawerShowsTheProfileFromTheServer() throws Exception {
        Data.User user = server.data.user("u05");
        // The server serves a 9×6 portrait for u05 along with a phone number; the drawer must show
        // both from the profile reply.
        user.photo = "userfiles/photo/u05/seed.png";
        server.data.files.put(user.photo, png(9, 6));
        user.phone = "13912345678";
        MainActivity main = login("liqiang");
        click(main, R.id.main_tv_more);
        View drawer = drawer(main);
        waitUntil(() -> "李强".equals(text(drawer, R.id.tv_name)) && portraitSize(drawer) == 6);
        assertEquals("技术部", text(drawer, R.id.tv_department));
        assertEquals("检修工", text(drawer, R.id.tv_position));
        assertEquals("13912345678", text(drawer, R.id.tv_telephone));
    }

    @Test
    public void portraitUploadedFromTheDrawerIsKeptAndShown() throws Exception {
        MainActivity main = login("liqiang");
        click(main, R.id.main_tv_more);
        View drawer = drawer(main);
        waitUntil(() -> "李强".equals(text(drawer, R.id.tv_name)));
        Data.User user = server.data.user("u05");

        // 取消选择: 不上传
        Intent pick = choose(main, drawer, 2); // 从相册选择
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick must leave the stored photo empty, so nothing was uploaded.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        settle();
        assertTrue(user.photo.isEmpty());

        byte[] image = png(8, 4);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Files.write(file.toPath(), image);
        // The picked file is 8×4; the upload must store the exact bytes, and the drawer must show
        // a portrait of side 4.
        shadowOf(main).receiveResult(choose(main, drawer, 2), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitUntil(() -> !user.photo.isEmpty() && portraitSize(drawer) == 4);
        assertArrayEquals(image, server.data.files.get(user.photo));

        // 拍照: 相机在"data"里给回图片
        Intent camera = choose(main, drawer, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String before = user.photo;
        // The camera result carries a 10×3 bitmap in "data"; a new photo path and a portrait of
        // side 3 show that it was uploaded and shown.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(10, 3, Bitmap.Config.ARGB_8888)));
        waitUntil(() -> !user.photo.equals(before) && portraitSize(drawer) == 3);
    }

    /** 点头像, 在选择框里点第item项, 返回它发出的取图intent */
    private static Intent choose(MainActivity main, View drawer, int item) {
        // The photo chooser fragment is found by the tag "photo", and the intent is taken from the
        // queue of activities started for a result.
        drawer.findViewById(R.id.iv_icon).performClick();
        settle();
        GetPhotoFragment photo = (GetPhotoFragment) main.getSupportFragmentManager().findFragmentByTag("photo");
        photo.getView().findViewById(item).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void badgesFollowToDosAndUnreadNotices() throws Exception {
        // 运营部操作员提交一条故障移交(交给技术部班长王刚)并向全体发一条公告
        OkHttpClient http = new OkHttpClient();
        // u01 files a transfer and a notice for all readers, so the reviewer account sees both
        // badges after login.
        server.sessions.put("S1", "u01");
        String base = "http://127.0.0.1:" + server.port() + "/";
        post(http, base + "a/check/faultturn/octFaultTransfer/applyform", "S1",
                new FormBody.Builder().add("equipId", "e11").add("remark", "异响").build());
        post(http, base + "a/oa/oaNotify/publish", "S1",
                new FormBody.Builder().add("title", "通知").add("content", "明天检修").add("readerType", "1").build());

        ActivityController<MainActivity> screen = mainOf("wanggang");
        MainActivity main = screen.get();
        waitUntil(() -> shown(main.ivEventMask) && shown(main.ivMsgMask));

        // 王刚处理移交、读公告后, 回到主界面两个角标都消失
        server.sessions.put("S2", "u06");
        String transfer = post(http, base + "a/check/view/vwMyTodo/MyToDoList", "S2", new FormBody.Builder().build());
        // The greedy leading .* makes the capture take the last appId in the to-do reply.
        String id = transfer.replaceAll("(?s).*\"appId\":\"([0-9a-f]+)\".*", "$1");
        post(http, base + "a/check/faultturn/octFaultTransfer/form", "S2", new FormBody.Builder().add("id", id).add("result", "已修好").build());
        String notice = post(http, base + "a/oa/oaNotify/notifyList", "S2", new FormBody.Builder().build());
        // Opening the notice detail marks it read for u06.
        post(http, base + "a/oa/oaNotify/notifyDetail", "S2",
                new FormBody.Builder().add("notifyId", notice.replaceAll("(?s).*\"notifyId\":\"([0-9a-f]+)\".*", "$1")).build());
        screen.pause().resume();
        waitUntil(() -> !shown(main.ivEventMask) && !shown(main.ivMsgMask));

        // 服务端在有待办的应答里带上待办人员列表时, 角标照样显示
        server.route("a/check/view/vwMyTodo/MyToDoIsExists", r -> Reply.ok(new ArrayList<>(), "有1条待办"));
        screen.pause().resume();
        waitUntil(() -> shown(main.ivEventMask));
    }

    private static String post(OkHttpClient http, String url, String sid, RequestBody body) throws Exception {
        // Posts synchronously and returns the body text; the session cookie is only added when sid
        // is not null.
        Request.Builder b = new Request.Builder().url(url).post(body);
        if (sid != null) b.header("Cookie", "JSESSIONID=" + sid);
        return http.newCall(b.build()).execute().body().string();
    }

    private static Dialog entrance(MainActivity main) {
        // Dialogs are reset first, so a null result means the click opened no panel.
        ShadowDialog.reset();
        click(main, R.id.main_ll_entrance);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void entryPanelOffersEntriesByDepartmentAndType() {
        // This account's panel offers only the transfer entry.
        Dialog panel = entrance(login("zhangming"));
        assertTrue(shown(panel.findViewById(R.id.tv_entrance_transfer)));
        assertFalse(shown(panel.findViewById(R.id.tv_entrance_record)) || shown(panel.findViewById(R.id.tv_entrance_notice)));

        MainActivity main = login("liqiang");
        panel = entrance(main);
        assertTrue(shown(panel.findViewById(R.id.tv_entrance_record)));
        assertFalse(shown(panel.findViewById(R.id.tv_entrance_transfer)) || shown(panel.findViewById(R.id.tv_entrance_notice)));
        // The record entry closes the panel and starts the repair record form for a result, in
        // commit mode.
        panel.findViewById(R.id.tv_entrance_record).performClick();
        assertFalse(panel.isShowing());
        Intent record = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RepairRecordWriteActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("actionCommit", record.getStringExtra("action"));

        main = login("chenjun");
        panel = entrance(main);
        assertTrue(shown(panel.findViewById(R.id.tv_entrance_notice)));
        assertFalse(shown(panel.findViewById(R.id.tv_entrance_transfer)) || shown(panel.findViewById(R.id.tv_entrance_record)));
        panel.findViewById(R.id.tv_entrance_notice).performClick();
        assertEquals(EntranceNoticeActivity.class.getName(), next(main));
        panel = entrance(main);
        panel.findViewById(R.id.iv_entrance_close).performClick();
        assertFalse(panel.isShowing());

        main = login("wumin");
        ShadowToast.reset();
        // An account without any entry gets no panel, only a permission toast.
        assertNull(entrance(main));
        assertEquals("您没有此权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faultTransferFormIsSentAndListedOnTheWorktable() throws Exception {
        MainActivity main = login("zhangming");
        entrance(main).findViewById(R.id.tv_entrance_transfer).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertEquals(UrlConstant.getBaseServer() + "a/check/faultturn/octFaultTransfer/applyform", url);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // 网页用登录时同步到CookieManager的会话cookie取表单并提交
        String cookie = CookieManager.getInstance().getCookie(url);
        OkHttpClient http = new OkHttpClient();
        String form = http.newCall(new Request.Builder().url(url).header("Cookie", cookie).build()).execute().body().string();
        // The form must offer equipment e21 among its equipId choices.
        assertTrue(form.contains("name=\"equipId\"") && form.contains("value=\"e21\""));
        String sent = http.newCall(new Request.Builder().url(url).header("Cookie", cookie)
                .post(new FormBody.Builder().add("equipId", "e21").add("remark", "跳楼机安全杆报警").build()).build()).execute().body().string();
        assertTrue(sent, sent.contains("提交成功"));

        ((ViewPager) main.findViewById(R.id.vp_check)).setCurrentItem(1);
        waitUntil(() -> rowsOf(main) != null && rowsOf(main).getChildCount() > 0);
        View row = rowsOf(main).getChildAt(0);
        assertEquals("跳楼机", text(row, R.id.tv_failure_equip_name));
        assertEquals("技术部-班长-王刚", text(row, R.id.tv_failure_equip_handler));
        assertEquals("待处理", text(row, R.id.tv_viewer));
        assertTrue(shown(row.findViewById(R.id.iv_failure_state)));

        // 复用的行先显示别的状态的移交, 再显示待处理的移交时状态图标要重新显示
        RecyclerView rows = (RecyclerView) rowsOf(main);
        TransferListAdapter adapter = (TransferListAdapter) rows.getAdapter();
        // Appends a transfer in another state with an empty handler straight to the adapter's
        // list, without notifying the adapter, only so it can be bound into the holder of row 0.
        adapter.getLists().add(new Gson().fromJson("{\"statusType\":\"0\",\"currentHandler\":{}}", FaultTransferEntity.class));
        BaseViewHolder holder = (BaseViewHolder) rows.findViewHolderForAdapterPosition(0);
        // Binding the other state must hide the icon, and binding row 0 again must show it, so a
        // reused row does not keep a stale visibility.
        adapter.onBindViewHolder(holder, adapter.getItemCount() - 1);
        assertFalse(shown(holder.itemView.findViewById(R.id.iv_failure_state)));
        adapter.onBindViewHolder(holder, 0);
        assertTrue(shown(holder.itemView.findViewById(R.id.iv_failure_state)));
    }

    /**
     * Searches the children of every top-level fragment that has a view for a TransferFragment and
     * returns its list; null until that page exists.
     */
    private static ViewGroup rowsOf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f == null || f.getView() == null || f.getChildFragmentManager().getFragments() == null) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof TransferFragment && c.getView() != null) return (ViewGroup) c.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }
}
