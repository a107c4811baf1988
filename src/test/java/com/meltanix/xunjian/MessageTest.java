/*
 * Robolectric tests for the message screens: the sent and received work-item lists, the notice
 * list and notice detail, the full-screen attachment view and notice publishing. Each test first
 * seeds data by posting forms straight to the local server as a given account through call(),
 * which logs in once per account and reuses that session cookie. It then logs the app in through
 * LoginActivity, drives MainActivity and the screens it starts, and checks the intents fired and
 * the rows drawn. Loading is asynchronous, so every check that depends on data polls with
 * waitUntil. Data created after a list has loaded only shows up after a refresh or a pause and
 * resume.
 */
package com.meltanix.xunjian;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.ui.activity.ChooseManActivity;
import com.meltanix.xunjian.ui.activity.EntranceNoticeActivity;
import com.meltanix.xunjian.ui.activity.MessageInformActivity;
import com.meltanix.xunjian.ui.activity.MessageInformDetailActivity;
import com.meltanix.xunjian.ui.activity.PhotoViewActivity;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.WebActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineListActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RecordDetailActivity;
import com.meltanix.xunjian.ui.fragment.message.MessageFragment;
import com.meltanix.xunjian.ui.fragment.message.ReceiveFragment;
import com.meltanix.xunjian.ui.fragment.message.SendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息：我发出的、我收到的、公告列表与详情、附件大图、发布公告
 */
public class MessageTest extends AppTestCase {

    /**
     * One client serves every direct server call in a test; JUnit builds a new test instance per
     * test method, so this client and the cookie map below start empty for each test.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Session cookie per account name, filled lazily by call(); it holds only the "name=value"
     * part of the login reply's Set-Cookie header.
     */
    private final Map<String, String> cookies = new HashMap<>();
    /**
     * Today's date as yyyy-MM-dd, taken when the instance is built with the default time zone; it
     * is sent as the check and fault date and is the expected prefix of a notice's time.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** 以某人身份直接调用替代服务端（造出其他流程留下的工作项与公告） */
    private JsonObject call(String who, String path, String... kv) throws Exception {
        // Logs in only on the first call for an account, always with password "123456"; later
        // calls for the same account reuse the cached cookie.
        if (!cookies.containsKey(who)) {
            try (Response r = http.newCall(new Request.Builder().url(base() + "a/login").post(new FormBody.Builder()
                    .add("username", who).add("password", "123456").build()).build()).execute()) {
                // Cookie attributes are dropped: a header "SID=abc; Path=/" is stored as
                // "SID=abc", which is exactly what the Cookie request header needs.
                cookies.put(who, r.header("Set-Cookie").split(";")[0]);
            }
        }
        FormBody.Builder form = new FormBody.Builder();
        // kv holds alternating keys and values, so ("checkId", id, "remark", "x") adds two fields;
        // an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The reply is parsed by send(), so a caller that chains getAsJsonObject or get on it gets
        // a NullPointerException if the server did not answer with a JSON object.
        return send(new Request.Builder().url(base() + path).header("Cookie", cookies.get(who)).post(form.build()).build());
    }

    /**
     * Runs one request and closes the response through try-with-resources once the body string has
     * been read.
     */
    private JsonObject send(Request req) throws Exception {
        try (Response r = http.newCall(req).execute()) {
            String body = r.body().string();
            // Only a body whose first character is "{" is parsed; an array, an HTML page or a body
            // with leading whitespace gives null.
            return body.startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : null;
        }
    }

    /**
     * Loopback address with the port of the server the test base runs, so each direct call and
     * each expected URL prefix targets that server.
     */
    private String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** 检修工李强交一次巡检，等班长王刚审核 */
    private String submitPatrol() throws Exception {
        // A patrol takes two steps: start returns obj.checkId, and completion posts the item list
        // as a JSON string with one item marked "1" and an empty remark; the id is returned so
        // tests can match it against check_id extras.
        String id = call("liqiang", "a/check/checkresult/octCheckResult/startInspection", "checkDate", today, "equipId", "e11")
                .getAsJsonObject("obj").get("checkId").getAsString();
        call("liqiang", "a/check/checkresult/octCheckResult/completeInspection", "checkId", id,
                "item", "{\"itemlist\":[{\"itemId\":\"p11\",\"checkResult\":\"1\",\"remark\":\"\"}]}");
        return id;
    }

    /** 李强交一条维修记录，等王刚审核 */
    private String submitRepair() throws Exception {
        // The repair submit reply carries the new record id as the plain string in obj, which
        // tests compare with the "id" extra of the opened screen.
        return call("liqiang", "a/check/repair/octFaultRepair/submit", "equipId", "e11", "faultDate", today + " 08:00", "repairMan", "u05")
                .get("obj").getAsString();
    }

    /**
     * Encodes an 8x8 all-black RGB image as PNG with the JVM's ImageIO; the bytes serve both as
     * the uploaded attachment and as the content of the photo picked from the gallery.
     */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * The controller is returned, not the activity, so a test can pause and resume MainActivity to
     * make it fetch again; MainActivity is built from the intent LoginActivity fired, so that
     * intent's extras reach it.
     */
    private ActivityController<MainActivity> mainOf(String account) {
        LoginActivity login = typeLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** 点到消息页，取其中的子页 */
    private static <T extends Fragment> T messagePage(MainActivity main, Class<T> type) {
        main.findViewById(R.id.main_tv_message).performClick();
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageFragment && f.getView() != null));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MessageFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        throw new AssertionError("no " + type);
    }

    /**
     * swipe_target is the RecyclerView wrapped by the page's SwipeToLoadLayout, which is why the
     * same id works for the sent, received and notice lists.
     */
    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.swipe_target);
    }

    /**
     * Robolectric does not lay views out by itself, so the list is measured and laid out at
     * 480x2000 before asking for a holder; a position that is not laid out has no holder and the
     * itemView access throws.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Peek waits for the intent, and get then removes it from the queue, so each click's intent is
     * read once and in order.
     */
    private static Intent next(Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** 从主界面右上的公告入口打开公告列表 */
    private static MessageInformActivity noticeList(MainActivity main) {
        main.findViewById(R.id.main_tv_message).performClick();
        main.findViewById(R.id.view_msg).performClick();
        Intent i = next(main);
        assertEquals(MessageInformActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(MessageInformActivity.class, i).setup().get();
    }

    /**
     * Seeds a pending patrol and a completed day check with both evaluation and summary saved
     * (types 1 and 2), then expects two sent rows with the newer day check on top.
     */
    @Test
    public void sentListOpensEachItemsScreenAndPages() throws Exception {
        String patrol = submitPatrol();
        String day = call("liqiang", "a/check/checkresult/octCheckResult/startCheck", "equipId", "e12", "checkDate", today, "checkType", "1")
                .getAsJsonObject("obj").get("checkId").getAsString();
        call("liqiang", "a/check/checkresult/octCheckResult/saveEvalAndSum", "checkId", day, "type", "1", "dataval", "良好");
        call("liqiang", "a/check/checkresult/octCheckResult/saveEvalAndSum", "checkId", day, "type", "2", "dataval", "正常");
        call("liqiang", "a/check/checkresult/octCheckResult/completeCheck", "checkId", day);

        MainActivity main = mainOf("liqiang").get();
        SendFragment send = messagePage(main, SendFragment.class);
        RecyclerView rv = list(send.getView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("摩天轮", text(first, R.id.tv_name));
        assertEquals("日周月检记录", text(first, R.id.tv_msg_type));
        assertEquals("待审核", text(first, R.id.tv_msg_state));
        assertEquals("巡检记录", text(row(rv, 1), R.id.tv_msg_type));

        // Each row opens a different screen: the day check opens RecordDetailActivity with action
        // fromSendToCheck, and the patrol opens ExamineDetailActivity.
        first.performClick();
        Intent i = next(main);
        assertEquals(RecordDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("fromSendToCheck", i.getAction());
        assertEquals(day, i.getStringExtra("check_id"));
        row(rv, 1).performClick();
        i = next(main);
        assertEquals(ExamineDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(patrol, i.getStringExtra("check_id"));
        ExamineDetailActivity detail = Robolectric.buildActivity(ExamineDetailActivity.class, i).setup().get();
        waitUntil(() -> "过山车".equals(((TextView) detail.findViewById(R.id.tv_record_equipment_name)).getText().toString()));
        // The sender sees the patrol detail without the review bar; the receiving-side test below
        // expects that bar to be shown.
        assertFalse(shown(detail.findViewById(R.id.rl_msg_examine)));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) send.getView().findViewById(R.id.swipe_layout);
        // With two rows, pulling up is expected to raise the "no more data" toast and leave the
        // count at 2.
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据", waitToast());
        assertEquals(2, rv.getAdapter().getItemCount());
        // These two records are made after the list has loaded, so nothing changes until the
        // refresh below.
        String repair = submitRepair();
        // 故障移交不进我发出的: 申请人在工作台的故障移交里看它
        call("liqiang", "a/check/faultturn/octFaultTransfer/applyform", "equipId", "e11", "remark", "安全压杠松动");
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());
        // Three rows, not four: the new repair plus the two earlier items, with the repair on top
        // as the newest.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("维修记录", text(row(rv, 0), R.id.tv_msg_type));
        row(rv, 0).performClick();
        i = next(main);
        assertEquals(RepairRecordWriteActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(repair, i.getStringExtra("id"));
    }

    /** 李强交 16 条维修记录: 他发出的和王刚收到的都是两页, 上拉失败后再上拉仍取第二页 */
    @Test
    public void sentAndReceivedListsLoadThePageAFailedLoadMissed() throws Exception {
        // Sixteen repairs fill one page of 15 plus a second page holding 1, for both the sender's
        // sent list and the reviewer's received list.
        for (int i = 0; i < 16; i++) submitRepair();
        loadsTheSecondPageAfterAFailedLoad(messagePage(mainOf("liqiang").get(), SendFragment.class));
        loadsTheSecondPageAfterAFailedLoad(messagePage(mainOf("wanggang").get(), ReceiveFragment.class));
    }

    /**
     * Waits for the first page of 15, makes the next load-more fail, then loads more again;
     * reaching 16 shows the failed attempt did not move the page counter, so the retry asked for
     * page 2 again rather than page 3.
     */
    private void loadsTheSecondPageAfterAFailedLoad(Fragment page) {
        RecyclerView rv = list(page.getView());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.getView().findViewById(R.id.swipe_layout);
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        failLoadMore(swipe);
        swipe.setLoadingMore(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 16);
    }

    /**
     * Seeds three items for the reviewer account: a patrol, a repair and a fault transfer from
     * another account; the received list is expected newest first, so the transfer is on top.
     */
    @Test
    public void reviewerOpensTheReviewScreenAndRejectedInspectorItsSteps() throws Exception {
        String patrol = submitPatrol();
        String repair = submitRepair();
        call("zhangming", "a/check/faultturn/octFaultTransfer/applyform", "equipId", "e12", "remark", "异响");
        MainActivity main = mainOf("wanggang").get();
        ReceiveFragment receive = messagePage(main, ReceiveFragment.class);
        ((ViewPager) main.findViewById(R.id.vp_msg)).setCurrentItem(1);
        RecyclerView rv = list(receive.getView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("故障移交", text(row(rv, 0), R.id.tv_msg_type));
        row(rv, 0).performClick();
        Intent i = next(main);
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        // A fault transfer opens WebActivity on the server's transfer form page with an id query
        // parameter.
        assertTrue(i.getStringExtra("url").startsWith(base() + "a/check/faultturn/octFaultTransfer/form?id="));
        row(rv, 1).performClick();
        i = next(main);
        assertEquals(repair, i.getStringExtra("id"));
        // For a repair the mode travels as an "action" string extra, while patrol screens use the
        // intent action itself.
        assertEquals("actionAudit", i.getStringExtra("action"));
        assertEquals("巡检记录", text(row(rv, 2), R.id.tv_msg_type));
        row(rv, 2).performClick();
        i = next(main);
        // A received patrol opens ExamineDetailActivity with action fromReceiveToExamine, which
        // shows the review bar and the reject button.
        assertEquals("fromReceiveToExamine", i.getAction());
        ExamineDetailActivity review = Robolectric.buildActivity(ExamineDetailActivity.class, i).setup().get();
        waitUntil(() -> "过山车".equals(((TextView) review.findViewById(R.id.tv_record_equipment_name)).getText().toString()));
        assertTrue(shown(review.findViewById(R.id.rl_msg_examine)));
        assertEquals("立即审核", ((TextView) review.findViewById(R.id.tv_msg_examine)).getText().toString());
        assertTrue(shown(review.findViewById(R.id.tv_msg_reject)));

        // Rejecting through the server returns the patrol to the inspector, whose received list
        // then holds just that one row with the reason prefixed.
        call("wanggang", "a/check/checkresult/octCheckResult/reject", "checkId", patrol, "remark", "安全带未检查");
        MainActivity inspector = mainOf("liqiang").get();
        ReceiveFragment back = messagePage(inspector, ReceiveFragment.class);
        RecyclerView inspectorRows = list(back.getView());
        waitUntil(() -> inspectorRows.getAdapter().getItemCount() == 1);
        View rejected = row(inspectorRows, 0);
        assertEquals("驳回原因: 安全带未检查", text(rejected, R.id.tv_reject_remark));
        rejected.performClick();
        i = next(inspector);
        assertEquals(ExamineListActivity.class.getName(), i.getComponent().getClassName());
        // This screen reads the id from the camelCase key checkId, unlike the check_id key of the
        // detail screens.
        assertEquals(patrol, i.getStringExtra("checkId"));
        assertEquals("fromChoose", i.getAction());
        ExamineListActivity steps = Robolectric.buildActivity(ExamineListActivity.class, i).setup().get();
        RecyclerView items = (RecyclerView) steps.findViewById(R.id.rv_examine);
        // The adapter may be unset at first, so the null check comes before the item count.
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
    }

    @Test
    public void noticeListShowsReadAndUnreadPageByPage() throws Exception {
        // Sixteen notices for reader type 1, which the list shows as "全体"; the last published ends
        // up first in the list.
        for (int n = 1; n <= 16; n++) call("zhoutao", "a/oa/oaNotify/publish", "title", "公告" + n, "content", "内容", "fileId", "", "readerType", "1", "reader", "");
        JsonObject page = call("liqiang", "a/oa/oaNotify/notifyList", "pageNo", "1", "pageSize", "15");
        // The first item of page 1 is the newest notice, so opening its detail through the server
        // marks the top row as read before the app loads the list.
        call("liqiang", "a/oa/oaNotify/notifyDetail", "notifyId", page.getAsJsonArray("obj").get(0).getAsJsonObject().get("notifyId").getAsString());

        MessageInformActivity notices = noticeList(mainOf("liqiang").get());
        RecyclerView rv = list(notices.getWindow().getDecorView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        assertEquals("公告16", text(row(rv, 0), R.id.tv_read_name));
        assertEquals("已阅读", text(row(rv, 0), R.id.tv_read_state));
        assertEquals("未阅读", text(row(rv, 1), R.id.tv_read_state));
        assertEquals("全体", text(row(rv, 1), R.id.tv_read_man));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) notices.findViewById(R.id.swipe_layout);
        swipe.setLoadingMore(true);
        // The first load-more brings the sixteenth notice; the second has nothing left and raises
        // the toast.
        waitUntil(() -> rv.getAdapter().getItemCount() == 16);
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据", waitToast());
    }

    /** 周涛把带一张图的公告发给李强，李强从列表打开它 */
    private void publishWithPicture() throws Exception {
        // Uploads the PNG under attachment group F1 with no session cookie; the reply is not
        // checked.
        send(new Request.Builder().url(base() + "oct-attachment/UploadServlet").post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("parent_id", "F1").addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), png())).build()).build());
        // Reader type 3 with one reader id; the detail test expects the range to show that single
        // person's name.
        call("zhoutao", "a/oa/oaNotify/publish", "title", "停电通知", "content", "明日检修停电", "fileId", "F1", "readerType", "3", "reader", "u05");
    }

    /**
     * Expects exactly one notice, and checks that clicking its row marks it read in the list at
     * once, before the detail is built from the fired intent.
     */
    private MessageInformDetailActivity openFirstNotice(MainActivity main) {
        MessageInformActivity list = noticeList(main);
        RecyclerView rv = list(list.getWindow().getDecorView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        assertEquals("已阅读", text(row(rv, 0), R.id.tv_read_state));
        MessageInformDetailActivity d = Robolectric.buildActivity(MessageInformDetailActivity.class, next(list)).setup().get();
        RecyclerView pics = (RecyclerView) d.findViewById(R.id.rv_inform_detail);
        waitUntil(() -> pics.getAdapter().getItemCount() == 1);
        return d;
    }

    @Test
    public void noticeDetailShowsItAndMarksItRead() throws Exception {
        // MainActivity is created before the notice exists, so the unread mask appears only after
        // pause and resume make it fetch again.
        ActivityController<MainActivity> main = mainOf("liqiang");
        publishWithPicture();
        main.pause().resume();
        waitUntil(() -> shown(main.get().findViewById(R.id.iv_msg_mask)));
        MessageInformDetailActivity d = openFirstNotice(main.get());
        waitUntil(() -> "停电通知".equals(((TextView) d.findViewById(R.id.tv_inform_title)).getText().toString()));
        assertEquals("明日检修停电", ((TextView) d.findViewById(R.id.et_inform_content)).getText().toString());
        assertEquals("李强", ((TextView) d.findViewById(R.id.tv_inform_range)).getText().toString());
        assertEquals("综合办公室", ((TextView) d.findViewById(R.id.tv_inform_dep)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_inform_man)).getText().toString().endsWith("--周涛"));
        assertTrue(((TextView) d.findViewById(R.id.tv_inform_time)).getText().toString().startsWith(today));
        assertTrue(shown(d.findViewById(R.id.ll_attachment)));
        // After the detail has been opened, another pause and resume is expected to hide the
        // unread mask.
        main.pause().resume();
        waitUntil(() -> !shown(main.get().findViewById(R.id.iv_msg_mask)));
    }

    @Test
    public void audienceIsTheDepartmentOrAtMostThreeNames() throws Exception {
        // Reader type 2 is shown as "团体" with a department as its range, and type 3 as "个人" with
        // names; the later notice is on top, so row 0 is the four-reader one.
        call("wanggang", "a/oa/oaNotify/publish", "title", "班组会", "content", "开会", "fileId", "", "readerType", "2", "reader", "");
        call("zhoutao", "a/oa/oaNotify/publish", "title", "培训", "content", "上课", "fileId", "", "readerType", "3", "reader", "u05,u06,u07,u08");
        MessageInformActivity notices = noticeList(mainOf("liqiang").get());
        RecyclerView rv = list(notices.getWindow().getDecorView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("个人", text(row(rv, 0), R.id.tv_read_man));
        assertEquals("团体", text(row(rv, 1), R.id.tv_read_man));
        // With four readers the range keeps the first three names and ends with "....".
        String[] ranges = {"李强,王刚,赵伟,....", "技术部"};
        for (int n = 0; n < 2; n++) {
            row(rv, n).performClick();
            MessageInformDetailActivity d = Robolectric.buildActivity(MessageInformDetailActivity.class, next(notices)).setup().get();
            // Copied into a local because the lambda needs an effectively final value.
            String want = ranges[n];
            waitUntil(() -> want.equals(((TextView) d.findViewById(R.id.tv_inform_range)).getText().toString()));
        }
    }

    @Test
    public void attachmentOpensFullScreenAndATapClosesIt() throws Exception {
        publishWithPicture();
        MessageInformDetailActivity d = openFirstNotice(mainOf("liqiang").get());
        RecyclerView pics = (RecyclerView) d.findViewById(R.id.rv_inform_detail);
        row(pics, 0).performClick();
        Intent i = next(d);
        // The image URL lies under the server's userfiles/att/F1/ path, the group used at upload.
        assertTrue(i.getStringExtra("url").startsWith(base() + "userfiles/att/F1/"));
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, i).setup().get();
        PhotoView view = (PhotoView) photo.findViewById(R.id.photo_view);
        // Waits until the picture is loaded into PhotoView before tapping.
        waitUntil(() -> view.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a single tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling the main looper for a second lets any delayed tap callbacks run before finishing
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void publishedNoticeReachesOnlyTheChosenReaders() throws Exception {
        MainActivity main = mainOf("wanggang").get();
        main.findViewById(R.id.main_ll_entrance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_entrance_notice).performClick();
        Intent i = next(main);
        assertEquals(EntranceNoticeActivity.class.getName(), i.getComponent().getClassName());
        EntranceNoticeActivity form = Robolectric.buildActivity(EntranceNoticeActivity.class, i).setup().get();

        // Publishing with an empty title must be refused with the title prompt toast.
        form.findViewById(R.id.tv_notice_publish).performClick();
        assertEquals("请填写公告标题", waitToast());
        ((EditText) form.findViewById(R.id.et_notice_title)).setText("消防演练");
        ((EditText) form.findViewById(R.id.et_notice_content)).setText("周五下午消防演练");

        // 从相册选一张图
        form.findViewById(R.id.tv_add_photo).performClick();
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("photo") != null);
        // The photo fragment is found by its tag; the view with id 2 inside it is clicked to start
        // the pick.
        form.getSupportFragmentManager().findFragmentByTag("photo").getView().findViewById(2).performClick();
        Intent pick = next(form);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG for the picked content URI so the form can read the image when the
        // pick result arrives.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        RecyclerView photos = (RecyclerView) form.findViewById(R.id.rv_notice_photo);
        waitUntil(() -> photos.getAdapter().getItemCount() == 1);

        // 指定人员：张明、李强
        form.findViewById(R.id.rb_reader_man).performClick();
        Intent choose = next(form);
        ChooseManActivity c = Robolectric.buildActivity(ChooseManActivity.class, choose).setup().get();
        ListView men = (ListView) c.findViewById(R.id.rv_choose_man);
        // More than five entries means the people list has loaded.
        waitUntil(() -> men.getAdapter().getCount() > 5);
        for (int n = 0; n < men.getAdapter().getCount(); n++) {
            String name = ((ManInfo) men.getAdapter().getItem(n)).getUserName();
            // getView builds a fresh row for each match and clicks its item container, selecting
            // that person in the adapter.
            if (name.equals("张明") || name.equals("李强")) men.getAdapter().getView(n, null, men).findViewById(R.id.ll_item_choose).performClick();
        }
        c.findViewById(R.id.tv_choose_ensure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // The chooser's result intent is fed back to the form as the result of the intent that
        // started it.
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertTrue(((TextView) form.findViewById(R.id.tv_reader_man)).getText().toString().contains("张明"));

        // The toast record is cleared so waitToast reports this publish's toast, not the earlier
        // empty-title one.
        ShadowToast.reset();
        form.findViewById(R.id.tv_notice_publish).performClick();
        assertEquals("发布成功", waitToast());
        assertTrue(form.isFinishing());

        // One chosen reader and one reader who was not chosen; the second must see only the empty
        // view.
        for (String who : new String[]{"zhangming", "liufang"}) {
            ShadowToast.reset();
            MessageInformActivity notices = noticeList(mainOf(who).get());
            RecyclerView rv = list(notices.getWindow().getDecorView());
            if (who.equals("liufang")) {
                waitUntil(() -> notices.findViewById(R.id.empty_tv).isShown());
                continue;
            }
            waitUntil(() -> rv.getAdapter().getItemCount() == 1);
            assertEquals("消防演练", text(row(rv, 0), R.id.tv_read_name));
            row(rv, 0).performClick();
            MessageInformDetailActivity d = Robolectric.buildActivity(MessageInformDetailActivity.class, next(notices)).setup().get();
            RecyclerView pics = (RecyclerView) d.findViewById(R.id.rv_inform_detail);
            waitUntil(() -> pics.getAdapter().getItemCount() == 1);
            // The range lists the two readers as "李强,张明", which differs from the order they were
            // clicked in the chooser.
            assertEquals("李强,张明", ((TextView) d.findViewById(R.id.tv_inform_range)).getText().toString());
        }
    }
}
