/*
 * Exercises the run-record workflow on Robolectric against the test server held by AppTestCase:
 * the paged list, starting a record from the equipment chooser, filling it, saving and submitting
 * it, reopening it from the list, and picking people. Every test logs in first and then drives
 * real views. Robolectric records started activities without launching them, so the helpers build
 * each next screen by hand from the recorded intent. equipChoose opens the chooser from the
 * fragment that list finds, start and startDetail pick an area and an equipment, loaded waits for
 * the detail's date field, and open refreshes the list before opening a row. Toast text is the
 * main signal, so ShadowToast.reset often comes just before an action whose message is checked.
 */
package com.meltanix.xunjian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.customview.picker.DatePickerDialog;
import com.meltanix.xunjian.common.customview.picker.TimeRangePickerDialog;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.ui.activity.ChooseManActivity;
import com.meltanix.xunjian.ui.activity.worktable_run.EquipChooseActivity;
import com.meltanix.xunjian.ui.activity.worktable_run.RunRecordDetailActivity;
import com.meltanix.xunjian.ui.adapter.ChooseManAdapter;
import com.meltanix.xunjian.ui.fragment.WorktableFragment;
import com.meltanix.xunjian.ui.fragment.worktable.RunRecordFragment;
import com.torderex.toolslibrary.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 运营部的运行记录：列表、开始记录、填写、保存与提交、查看、选择人员
 */
public class RunRecordTest extends AppTestCase {

    /**
     * Fixed once, when the class loads, in the same yyyy-MM-dd form that the detail date field
     * shows for a record started now.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void listShowsRecordsRefreshesLoadsMoreAndOpensARecord() throws Exception {
        // Ties session id T, which post sends as its JSESSIONID cookie, to a user entry on the
        // test server, so the seed requests below run as that user without using the login screen.
        server.sessions.put("T", "u02");
        String[] equips = {"e11", "e12", "e13", "e21", "e22", "e31", "e32"};
        // Seeds 16 records, one more than the 15 rows the first page shows. i runs from 0 to 15,
        // which gives dates 2026-01-10 to 2026-01-25 (the day always has two digits) and equipment
        // ids that cycle through the 7 entries; for example i=15 gives day 25 and equips[15 % 7] =
        // e12.
        for (int i = 0; i < 16; i++) {
            post("a/check/runrecord/octRunRecord/startRunRecord", "runDate=2026-01-" + (10 + i) + "&equipId=" + equips[i % 7]);
        }
        MainActivity main = login("zhangming");
        RunRecordFragment list = list(main);
        RecyclerView rv = list.getView().findViewById(R.id.swipe_target);
        waitUntil(() -> rv.getAdapter().getItemCount() == 15);
        waitIdle();
        // The first row holds the newest date, 2026-01-25 from the last seeded record, and row 15
        // later holds the oldest, so the list runs from newest date to oldest.
        View first = row(rv, 0);
        assertEquals("东区", text(first, R.id.tv_run_area));
        assertEquals("摩天轮", text(first, R.id.tv_run_name));
        assertEquals("2026-01-25", text(first, R.id.tv_run_time));

        SwipeToLoadLayout swipe = list.getView().findViewById(R.id.swipe_layout);
        failLoadMore(swipe);
        // Load-more fetches the second page, which holds only the one remaining record, the oldest
        // (2026-01-10).
        swipe.setLoadingMore(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 16);
        assertEquals("2026-01-10", text(row(rv, 15), R.id.tv_run_time));
        // A second load-more finds nothing left, so the adapter keeps its 16 rows and a toast
        // reports that there is no more data.
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据", waitToast());
        assertEquals(16, rv.getAdapter().getItemCount());

        start(equipChoose(main), 0, "旋转木马");
        // A refresh returns to the first page, hence 15 rows again, and the test expects the
        // record just started to head the list.
        swipe.setRefreshing(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 15 && "旋转木马".equals(text(row(rv, 0), R.id.tv_run_name)));
        // The reopened record has not been submitted, so its bottom action bar is still visible.
        RunRecordDetailActivity again = open(main, rv, 0);
        assertEquals(TODAY, text(again, R.id.tv_detail_data));
        assertTrue(shown(again.findViewById(R.id.ll_bottom)));
    }

    @Test
    public void startingARecordOpensItForTheChosenEquipment() {
        MainActivity main = login("zhangming");
        // Area index 1 is the second area row. The detail screen uses the equipment name as its
        // title, and a new record starts with an empty injury text and a total count of 0.
        RunRecordDetailActivity detail = start(equipChoose(main), 1, "跳楼机");
        assertEquals("跳楼机", detail.getTitle().toString());
        assertEquals(TODAY, text(detail, R.id.tv_detail_data));
        assertEquals("记录人:张明", text(detail, R.id.tv_record_man));
        assertEquals("", text(detail, R.id.tv_hurt));
        assertEquals("0", text(detail, R.id.tv_detail_totalnumber));
    }

    @Test
    public void startIsRefusedWithoutChoicesForLaterDatesAndForAnExistingRecord() {
        MainActivity main = login("zhangming");
        EquipChooseActivity choose = equipChoose(main);
        RecyclerView programs = choose.findViewById(R.id.rv_area_item);
        waitUntil(() -> programs.getAdapter().getItemCount() > 0);
        // Clicking start before any equipment is chosen is refused with an incomplete-choice
        // toast.
        choose.findViewById(R.id.tv_begin_check).performClick();
        assertEquals("检查选项未选择完全", ShadowToast.getTextOfLatestToast());

        row(programs, 0).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if (tomorrow.get(Calendar.DAY_OF_YEAR) != 1) { // 年轮只到今年: 12月31日选不到明天
            choose.findViewById(R.id.ll_choose_date).performClick();
            // Wheel positions start at zero: Calendar.MONTH already runs 0 to 11, and the day
            // index is the day minus one, so a tomorrow of March 5 gives month position 2 and day
            // position 4.
            pick(choose, R.id.wheel_month, tomorrow.get(Calendar.MONTH), R.id.wheel_day, tomorrow.get(Calendar.DAY_OF_MONTH) - 1);
            choose.findViewById(R.id.tv_begin_check).performClick();
            assertEquals("选择检查的日期不能大于今天的日期", ShadowToast.getTextOfLatestToast());
            // Besides the toast, no activity may have been started.
            assertNull(shadowOf(choose).getNextStartedActivity());
        }
        RecyclerView areas = choose.findViewById(R.id.rv_area);
        row(areas, 1).performClick(); // 换了区域, 须重选设备
        choose.findViewById(R.id.tv_begin_check).performClick();
        assertEquals("检查选项未选择完全", ShadowToast.getTextOfLatestToast());
        showTwice(choose, new DatePickerDialog());

        // First a record for this equipment is created for today; a second chooser with the same
        // choice must then report that it already exists, close itself and start nothing.
        start(equipChoose(main), 0, "过山车");
        EquipChooseActivity twice = equipChoose(main);
        // Clears older toasts so the message checked next comes from this attempt.
        ShadowToast.reset();
        startDetail(twice, 0, "过山车");
        assertEquals("过山车 " + TODAY + " 的运行记录已存在", waitToast());
        assertTrue(twice.isFinishing());
        assertNull(shadowOf(twice).getNextStartedActivity());
    }

    @Test
    public void filledRecordIsSavedAndComesBackFromTheList() {
        MainActivity main = login("zhangming");
        RunRecordDetailActivity detail = start(equipChoose(main), 0, "过山车");
        fill(detail);
        // Saving keeps the detail screen open, unlike submitting in the next test.
        detail.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", waitToast());
        assertFalse(detail.isFinishing());

        // Passing null lets open look up the list's recycler view itself.
        RunRecordDetailActivity again = open(main, null, 0);
        assertFilled(again);
        // A saved record that has not been submitted stays editable.
        assertTrue(again.findViewById(R.id.tv_hurt).isEnabled());
        // Equals the minutes from the 9:00 start to the 17:30 stop that fill enters: 8 h 30 min =
        // 510.
        assertEquals("510", text(again, R.id.tv_detail_totaltime));
    }

    @Test
    public void submittedRecordIsShownReadOnlyFromTheList() {
        MainActivity main = login("zhangming");
        RunRecordDetailActivity detail = start(equipChoose(main), 0, "摩天轮");
        fill(detail);
        // Submitting closes the detail screen. Reopened from the list, it shows the same data with
        // its inputs disabled and the bottom bar and add-run button hidden.
        detail.findViewById(R.id.tv_submit).performClick();
        assertEquals("提交成功", waitToast());
        assertTrue(detail.isFinishing());

        RunRecordDetailActivity view = open(main, null, 0);
        assertFilled(view);
        assertFalse(view.findViewById(R.id.tv_hurt).isEnabled());
        assertFalse(view.findViewById(R.id.tv_detail_stop).isEnabled());
        assertFalse(shown(view.findViewById(R.id.ll_bottom)));
        assertFalse(shown(view.findViewById(R.id.tv_add_run)));
        assertFalse(row(view.findViewById(R.id.rv_run), 0).findViewById(R.id.et_run_save).isEnabled());
    }

    @Test
    public void detailRefusesIncompleteSubmitCountsWithoutRangeAndStopBeforeStart() {
        MainActivity main = login("zhangming");
        RunRecordDetailActivity detail = start(equipChoose(main), 2, "激流勇进");
        // With nothing filled in, submitting is refused, and adding a run count is refused until a
        // time-range row exists.
        detail.findViewById(R.id.tv_submit).performClick();
        assertEquals("还有选项没有填写完，不能提交", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_add_run).performClick();
        assertEquals("请新增运行记录再新增次数", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_detail_start).performClick();
        // The start is set to 9:00 and then the stop to 8:30; the earlier stop is rejected with a
        // toast and the stop field stays empty.
        pick(detail, R.id.wheel_hour, 9, R.id.wheel_minute, 0);
        detail.findViewById(R.id.tv_detail_stop).performClick();
        pick(detail, R.id.wheel_hour, 8, R.id.wheel_minute, 30);
        assertEquals("关机时间不能小于开机时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(detail, R.id.tv_detail_stop));
        showTwice(detail, new TimeRangePickerDialog());

        // 时间段须选, 且不能与已新增的重复
        RecyclerView runs = detail.findViewById(R.id.rv_run);
        // The range dialog will not submit without a range; hour position 9 gives the 09:00-10:00
        // range checked further down.
        detail.findViewById(R.id.tv_add_range).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.tv_add_submit).performClick();
        assertEquals("请选择运行时间段", ShadowToast.getTextOfLatestToast());
        range.findViewById(R.id.rl_time_range).performClick();
        pick(detail, R.id.wheel_hour, 9);
        range.findViewById(R.id.tv_add_submit).performClick();
        // A second range dialog refuses both an empty submit and the same 9 o'clock range, and
        // closing it leaves a single run row.
        detail.findViewById(R.id.tv_add_range).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        second.findViewById(R.id.tv_add_submit).performClick();
        assertEquals("请选择运行时间段", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.rl_time_range).performClick();
        pick(detail, R.id.wheel_hour, 9);
        assertEquals("此时间段已选择,请选择其他的时间段", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.iv_dialog_delete).performClick();
        assertEquals(1, runs.getAdapter().getItemCount());

        // 状态保存失败：只撤回状态，时间段留着，仍可新增次数
        View r = row(runs, 0);
        ((EditText) r.findViewById(R.id.et_run_status)).setText("正常");
        // Sends the app's requests to port 1 on the loopback address, where the test expects no
        // answer, so the status save fails; the test server address is restored right after the
        // failure toast.
        pointAt("http://127.0.0.1:1/");
        ShadowToast.reset();
        r.findViewById(R.id.et_run_save).performClick();
        waitToast();
        pointAt("http://127.0.0.1:" + server.port() + "/");
        // After the failed save only the status goes back to empty. The range stays, and the
        // add-run dialog still opens and numbers the new count 1.
        assertEquals("", text(row(runs, 0), R.id.et_run_status));
        assertEquals("09:00-10:00", text(row(runs, 0), R.id.tv_run_time));
        detail.findViewById(R.id.tv_add_run).performClick();
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void detailKeepsWorkingWhenTheStartRequestFails() {
        login("zhangming");
        pointAt("http://127.0.0.1:1/");
        // The detail screen is built straight from an intent with an empty runId and status 0
        // while requests cannot reach the server, so its first request fails.
        RunRecordDetailActivity lost = Robolectric.buildActivity(RunRecordDetailActivity.class,
                new Intent().putExtra("runId", "").putExtra("runDate", TODAY).putExtra("status", "0")
                        .putExtra("equipId", "e11").putExtra("areaId", "a1").putExtra("equipName", "过山车")).setup().get();
        waitToast();
        pointAt("http://127.0.0.1:" + server.port() + "/");
        // Leave time, save and submit each refuse with the not-yet-loaded toast; the reset before
        // each click makes each check see only that click's toast.
        for (int id : new int[]{R.id.tv_detail_leave, R.id.tv_save, R.id.tv_submit}) {
            ShadowToast.reset();
            lost.findViewById(id).performClick();
            assertEquals("数据还没加载成功,请稍等!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void chooseManListsTheDepartmentAndReturnsTheTickedPeople() {
        MainActivity main = login("zhangming");
        RunRecordDetailActivity detail = start(equipChoose(main), 0, "过山车");
        detail.findViewById(R.id.tv_test_add).performClick();
        Dialog test = ShadowDialog.getLatestDialog();
        // The maintenance-person field opens the chooser with action Run_Test_Maintain. The
        // chooser lists 4 people, and ticking one of them returns a reader list with one entry,
        // whose name then appears in the dialog.
        ChooseManActivity one = choose(detail, test, R.id.rl_maintain_man, "李强", "王刚");
        assertEquals("Run_Test_Maintain", one.getIntent().getAction());
        assertEquals(4, men(one).size());
        ArrayList<ManInfo> reader = shadowOf(one).getResultIntent().getExtras().getParcelableArrayList("reader");
        assertEquals(1, reader.size());
        assertEquals("王刚", reader.get(0).getUserName());
        assertEquals("王刚", ((TextView) test.findViewById(R.id.tv_maintain)).getText().toString());

        // Confirming with nobody ticked returns RESULT_CANCELED, finishes the chooser and leaves
        // the operator text empty.
        ChooseManActivity none = choose(detail, test, R.id.rl_test_operator);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        assertTrue(none.isFinishing());
        assertEquals("", ((TextView) test.findViewById(R.id.tv_operator)).getText().toString());

        test.findViewById(R.id.iv_dialog_delete).performClick();
        detail.findViewById(R.id.tv_add_range).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        // Three ticked people come back as three reader entries, shown in the dialog joined by
        // commas.
        ChooseManActivity many = choose(detail, range, R.id.rl_operator, "刘芳", "吴敏", "张明");
        assertEquals(4, men(many).size());
        assertEquals(3, shadowOf(many).getResultIntent().getExtras().getParcelableArrayList("reader").size());
        assertEquals("刘芳,吴敏,张明", ((TextView) range.findViewById(R.id.tv_operator)).getText().toString());

        // A chooser started with a bare intent, with no action and no extras, ends up listing 11
        // people instead of the 4 above.
        ChooseManActivity all = Robolectric.buildActivity(ChooseManActivity.class, new Intent()).setup().get();
        waitUntil(() -> men(all).size() == 11);
    }

    // ---- 帮手 ----

    /** 填写离岗、开机、关机时间，一次试运行，一个时间段及其人员、次数与状态，以及四段文字 */
    private void fill(RunRecordDetailActivity d) {
        // Each time field opens a picker. The hour and minute positions equal the values shown,
        // which gives 8:00 to leave, 9:00 to start and 17:30 to stop.
        d.findViewById(R.id.tv_detail_leave).performClick();
        pick(d, R.id.wheel_hour, 8, R.id.wheel_minute, 0);
        d.findViewById(R.id.tv_detail_start).performClick();
        pick(d, R.id.wheel_hour, 9, R.id.wheel_minute, 0);
        d.findViewById(R.id.tv_detail_stop).performClick();
        pick(d, R.id.wheel_hour, 17, R.id.wheel_minute, 30);

        // The test-run dialog gets a maintenance person, an operator and the normal result, then
        // submits; the reset before submitting lets waitToast see this submit's toast.
        d.findViewById(R.id.tv_test_add).performClick();
        Dialog test = ShadowDialog.getLatestDialog();
        choose(d, test, R.id.rl_maintain_man, "李强");
        choose(d, test, R.id.rl_test_operator, "张明");
        test.findViewById(R.id.ll_normal).performClick();
        ShadowToast.reset();
        test.findViewById(R.id.tv_test_submit).performClick();
        assertEquals("提交成功", waitToast());

        // The range dialog gets the 9 o'clock range, two operators and a receiver, and its submit
        // adds the first run row.
        d.findViewById(R.id.tv_add_range).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.rl_time_range).performClick();
        pick(d, R.id.wheel_hour, 9);
        choose(d, range, R.id.rl_operator, "张明", "刘芳");
        choose(d, range, R.id.rl_receive_man, "陈军");
        range.findViewById(R.id.tv_add_submit).performClick();

        // The add-run dialog numbers the new count 1 because no count exists yet; 12 is its number
        // of people, which assertFilled later reads back as the total.
        d.findViewById(R.id.tv_add_run).performClick();
        Dialog run = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) run.findViewById(R.id.tv_num)).getText().toString());
        ((EditText) run.findViewById(R.id.et_single_num)).setText("12");
        ShadowToast.reset();
        run.findViewById(R.id.tv_run_submit).performClick();
        assertEquals("提交成功", waitToast());

        // The row status is saved by its own request and confirmed by its own toast.
        View r = row(d.findViewById(R.id.rv_run), 0);
        ((EditText) r.findViewById(R.id.et_run_status)).setText("正常");
        ShadowToast.reset();
        r.findViewById(R.id.et_run_save).performClick();
        assertEquals("提交成功", waitToast());

        // The four free-text fields get 文字0 to 文字3 by index. They are only typed here, so they
        // reach the server only when the caller saves or submits.
        int[] texts = {R.id.tv_hurt, R.id.tv_lost, R.id.tv_advice, R.id.tv_summary};
        for (int i = 0; i < 4; i++) {
            ((EditText) d.findViewById(texts[i])).setText("文字" + i);
        }
        // Leaves the toast record empty for the caller's save or submit check.
        ShadowToast.reset();
    }

    /** 服务端保存的内容回到界面 */
    private void assertFilled(RunRecordDetailActivity d) {
        // The hour comes back without a leading zero, as in 8:00, while the range row keeps
        // 09:00-10:00.
        assertEquals("8:00", text(d, R.id.tv_detail_leave));
        assertEquals("9:00", text(d, R.id.tv_detail_start));
        assertEquals("17:30", text(d, R.id.tv_detail_stop));
        // One run count of 12 people gives a total count of 1 and a people total of 12.
        assertEquals("1", text(d, R.id.tv_detail_totalnumber));
        assertEquals("12", text(d, R.id.tv_detail_totalman));
        assertEquals("文字0", text(d, R.id.tv_hurt));
        assertEquals("文字3", text(d, R.id.tv_summary));
        View test = row(d.findViewById(R.id.rv_test_run), 0);
        assertEquals("李强", text(test, R.id.tv_item_maintain));
        assertEquals("张明", text(test, R.id.tv_item_operator));
        View run = row(d.findViewById(R.id.rv_run), 0);
        assertEquals("09:00-10:00", text(run, R.id.tv_run_time));
        // fill ticks these two operators in the opposite order, so the order shown does not come
        // from the order of the clicks.
        assertEquals("刘芳,张明", text(run, R.id.tv_item_operator));
        assertEquals("陈军", text(run, R.id.tv_item_receive_man));
        assertEquals("正常", text(run, R.id.et_run_status));
        // One count means one child in the flexbox, labelled with its number of people and the 人
        // suffix.
        ViewGroup counts = run.findViewById(R.id.flexbox_layout);
        assertEquals(1, counts.getChildCount());
        assertEquals("12人", text(counts.getChildAt(0), R.id.tv_item_number));
    }

    /** 在对话框里点开选人，勾选这些人后确定，把结果交回详情页 */
    private ChooseManActivity choose(RunRecordDetailActivity d, Dialog dialog, int id, String... names) {
        // The click makes the detail screen start the chooser for a result; that recorded intent
        // is then used to build a ChooseManActivity by hand.
        dialog.findViewById(id).performClick();
        Intent started = shadowOf(d).getNextStartedActivityForResult().intent;
        ChooseManActivity c = Robolectric.buildActivity(ChooseManActivity.class, started).setup().get();
        ListView lv = c.findViewById(R.id.rv_choose_man);
        // Waits for the people list to load before ticking anyone.
        waitUntil(() -> men(c).size() > 0);
        // Ticks every row whose user name matches. getView with a null convert view builds a row
        // from the adapter, and clicking its tick area needs no layout pass.
        for (String name : names) {
            for (int i = 0; i < men(c).size(); i++) {
                if (men(c).get(i).getUserName().equals(name)) {
                    lv.getAdapter().getView(i, null, lv).findViewById(R.id.ll_item_choose).performClick();
                }
            }
        }
        // Confirming sets the chooser's result. It is handed back with the same intent so the
        // detail screen's onActivityResult sees the request it made; with nobody ticked the result
        // is RESULT_CANCELED.
        c.findViewById(R.id.tv_choose_ensure).performClick();
        ShadowActivity s = shadowOf(c);
        shadowOf(d).receiveResult(started, s.getResultCode(), s.getResultIntent());
        return c;
    }

    private static List<ManInfo> men(ChooseManActivity c) {
        // Reads the people held by the chooser's adapter; the tests poll its size to tell when
        // loading has finished.
        return ((ChooseManAdapter) ((ListView) c.findViewById(R.id.rv_choose_man)).getAdapter()).getLists();
    }

    private RunRecordFragment list(MainActivity main) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        RunRecordFragment[] found = new RunRecordFragment[1];
        waitUntil(() -> {
            // The record list is a child fragment of the worktable fragment, so both fragment
            // managers are searched, and the search repeats until the record fragment has a view.
            for (Fragment w : main.getSupportFragmentManager().getFragments()) {
                if (w instanceof WorktableFragment && w.isAdded()) {
                    for (Fragment f : w.getChildFragmentManager().getFragments()) {
                        if (f instanceof RunRecordFragment && f.getView() != null) {
                            found[0] = (RunRecordFragment) f;
                        }
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** 刷新运行记录列表后点开第 pos 行 */
    private RunRecordDetailActivity open(MainActivity main, RecyclerView rv, int pos) {
        RunRecordFragment list = list(main);
        // Uses the caller's recycler view when one is given, otherwise looks up the list's own.
        RecyclerView records = rv != null ? rv : list.getView().findViewById(R.id.swipe_target);
        ((SwipeToLoadLayout) list.getView().findViewById(R.id.swipe_layout)).setRefreshing(true);
        // Waits for the refresh to finish so that the clicked row shows current server data.
        waitUntil(() -> !((SwipeToLoadLayout) list.getView().findViewById(R.id.swipe_layout)).isRefreshing());
        row(records, pos).performClick();
        // The started intent is built into an activity by hand, and loaded waits for its date
        // field.
        return loaded(Robolectric.buildActivity(RunRecordDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
    }

    private EquipChooseActivity equipChoose(MainActivity main) {
        View begin = list(main).getView().findViewById(R.id.ll_begin_check);
        // The start button must be visible on the list before it is clicked.
        assertTrue(shown(begin));
        begin.performClick();
        return Robolectric.buildActivity(EquipChooseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** 选区域与设备后点"开始" */
    private void startDetail(EquipChooseActivity c, int area, String equip) {
        RecyclerView areas = c.findViewById(R.id.rv_area), programs = c.findViewById(R.id.rv_area_item);
        // Waits until row index area exists; for example, area 1 needs at least two area rows.
        waitUntil(() -> areas.getAdapter().getItemCount() > area);
        row(areas, area).performClick();
        List<ProgramBean> list = ((BaseRecyclerAdapter<ProgramBean>) programs.getAdapter()).getLists();
        // The equipment depends on the clicked area, so the test waits for the named item to
        // appear in the adapter's list and then clicks each row with that name.
        waitUntil(() -> list.stream().anyMatch(p -> p.getName().equals(equip)));
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(equip)) {
                row(programs, i).performClick();
            }
        }
        // This only clicks start; callers check the result, which is either a started detail
        // screen or a refusal toast.
        c.findViewById(R.id.tv_begin_check).performClick();
    }

    private RunRecordDetailActivity start(EquipChooseActivity c, int area, String equip) {
        startDetail(c, area, equip);
        // A successful start opens the detail screen and closes the chooser.
        waitUntil(() -> shadowOf(c).peekNextStartedActivity() != null);
        assertTrue(c.isFinishing());
        return loaded(Robolectric.buildActivity(RunRecordDetailActivity.class, shadowOf(c).getNextStartedActivity()).setup().get());
    }

    private static RunRecordDetailActivity loaded(RunRecordDetailActivity d) {
        // The tests take a non-empty date field as the sign that the record data has arrived.
        waitUntil(() -> !text(d, R.id.tv_detail_data).isEmpty());
        return d;
    }

    /** 在最上面的时间/日期选择框里把各个滚轮转到给出的位置后确定：id, 位置, id, 位置... */
    private static void pick(FragmentActivity a, int... wheels) {
        // Runs pending main-thread work first, so the picker dialog fragment opened by the
        // preceding click is attached.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        // The fragment added last is taken to be the picker's DialogFragment.
        Dialog d = ((DialogFragment) fs.get(fs.size() - 1)).getDialog();
        // Arguments come in id and position pairs; for example, pick(d, wheel_hour, 9,
        // wheel_minute, 30) moves the hour wheel to 9 and the minute wheel to 30. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < wheels.length; i += 2) {
            ((WheelView) d.findViewById(wheels[i])).setCurrentItem(wheels[i + 1]);
        }
        d.findViewById(R.id.tv_confirm).performClick();
        // Idles again so the confirm callbacks, such as the check that stop is not before start,
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rv, int pos) {
        // A measure and layout at 1080 by 20000 pixels makes the RecyclerView bind a holder for
        // every row that fits, down to index 15 in the list test; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 以会话 T 直接向替代服务端发表单（只用于铺垫列表数据） */
    private void post(String path, String form) throws Exception {
        // Skips the app and sends the form straight to the test server with the session cookie
        // that the list test sets up.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "JSESSIONID=T");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form string is sent as given, without URL encoding, which is enough for the ASCII
        // values used here.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request; the body must contain a quoted "id" key for
        // the seed to count as done.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"id\""));
    }
}
