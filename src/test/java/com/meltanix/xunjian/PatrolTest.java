/*
 * Robolectric tests drive a patrol inspection through the app's own screens: starting it from the
 * equipment chooser, answering morning and afternoon items, ending it from the menu, then
 * rejecting, approving or finishing the fault in the detail screen. Each screen is reached by
 * following the intent the app itself starts. open consumes that intent and builds the activity,
 * while peek only reads it. Because of this, each click that launches a screen is followed by
 * exactly one open or getNextStartedActivity before the next launch is checked. The main field
 * holds the workbench of the current account, and listRow refreshes and reads rows from its pager.
 */
package com.meltanix.xunjian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ChooseCheckActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ExamineListActivity;
import com.meltanix.xunjian.ui.fragment.worktable.CheckFragment;
import com.meltanix.xunjian.ui.fragment.worktable.ErrorListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 巡检：开始、在手机上填写（greenDAO 存本地库）、结束上传、详情中的审核/驳回/故障处理
 */
public class PatrolTest extends AppTestCase {

    /**
     * Starting a patrol shows the morning group, and the afternoon tab swaps in the other group.
     * The workbench row reopens the same patrol with action fromCheckList. Starting the same
     * equipment again on the same day only toasts and closes the chooser.
     */
    @Test
    public void patrolStartsFromChooseAndContinuesFromTheCheckList() {
        ExamineListActivity patrol = startPatrol("liqiang");
        assertEquals("过山车", patrol.getTitle().toString());
        assertEquals("上午巡检", text(row(patrol), R.id.tv_record_title));
        assertEquals("警示标识", text(item(patrol, 2), R.id.tv_examine_name));
        // The screen shows one group at a time, so after this tap the same first row carries the
        // afternoon title and items.
        patrol.findViewById(R.id.tv_pm_examine).performClick();
        assertEquals("下午巡检", text(row(patrol), R.id.tv_record_title));
        assertEquals("站台地面", text(item(patrol, 1), R.id.tv_examine_name));

        // Row 0 is the patrol just started, read after listRow has forced a refresh from the
        // server.
        View listRow = listRow(CheckFragment.class, 0);
        assertEquals("巡检", text(listRow, R.id.tv_check_type));
        assertEquals("检查中", text(listRow, R.id.tv_check_state));
        listRow.performClick();
        // open checks both the activity class and the action; fromCheckList marks continuing, and
        // fromChoose, used by startPatrol, marks a new start.
        ExamineListActivity again = open(ExamineListActivity.class, "fromCheckList");
        assertEquals("过山车", again.getTitle().toString());
        assertEquals("围栏与闸门", text(item(again, 1), R.id.tv_examine_name));

        // 已开始的巡检不能从开始检查再开始一次（那样会在手机上再存一套空白答案），要到列表里继续
        ShadowToast.reset();
        ChooseCheckActivity choose = chooseEquipment();
        choose.findViewById(R.id.tv_examine_check).performClick();
        choose.findViewById(R.id.tv_begin_check).performClick();
        // The expected toast embeds today's date in yyyy-MM-dd form, so it is built at run time
        // rather than written as a fixed string.
        assertEquals("过山车 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 的巡检已开始，请在列表中继续", waitToast());
        assertTrue(choose.isFinishing());
    }

    /**
     * The test answers items, types remarks and leaves the screen without ending the patrol. It
     * then reads the phone's SQLite file directly and checks that reopening restores every choice
     * and remark.
     */
    @Test
    public void answersAreKeptInThePhoneDatabaseAndShownWhenReopened() {
        ExamineListActivity patrol = startPatrol("liqiang");
        item(patrol, 0).findViewById(R.id.ll_examine_normal).performClick();
        item(patrol, 1).findViewById(R.id.ll_examine_error).performClick();
        // Choosing error opens a confirmation dialog first; cancelling it must leave the error
        // icon unselected.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认提交项目异常情况吗?", text(ask.getWindow().getDecorView(), R.id.tv_dialog_message));
        ask.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(item(patrol, 1).findViewById(R.id.iv_examine_error).isSelected());
        item(patrol, 1).findViewById(R.id.ll_examine_error).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ensure).performClick();
        // 备注逐字删空后不再保存
        EditText cleared = item(patrol, 1).findViewById(R.id.et_examine_remark);
        cleared.setText("锈");
        cleared.getText().delete(0, 1);
        item(patrol, 2).findViewById(R.id.ll_examine_nofit).performClick();
        ((EditText) item(patrol, 2).findViewById(R.id.et_examine_remark)).setText("标识褪色");
        patrol.findViewById(R.id.tv_pm_examine).performClick();
        ((EditText) item(patrol, 0).findViewById(R.id.et_examine_remark)).setText("卡扣磨损");
        // Only closes the screen; nothing is ended or uploaded, so the answers exist only in the
        // local database.
        patrol.finish();

        View listRow = listRow(CheckFragment.class, 0);
        listRow.performClick();
        Intent reopen = peek();
        String checkId = reopen.getStringExtra("checkId");
        // 直接读手机上的 SQLite 文件：两组各一行，答案在 ITEM 的 JSON 里
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("XunJianDb").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // There is one row per group for this patrol, and ordering by CATEGORY puts the morning
        // group, "1", first.
        Cursor c = db.rawQuery("SELECT CATEGORY, ITEM FROM EXAMINE_LIST WHERE CHECK_ID = ? ORDER BY CATEGORY", new String[]{checkId});
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("1", c.getString(0));
        // Items 0, 1 and 2 were answered normal, error and not applicable, so their checkStatus
        // values must appear as 1, 2, 3 in that order, with the third carrying remark 标识褪色. The
        // JSON text doubles as the failure message.
        assertTrue(c.getString(1), c.getString(1).matches(".*\"checkStatus\":\"1\".*\"checkStatus\":\"2\".*\"checkStatus\":\"3\",\"remark\":\"标识褪色\".*"));
        c.moveToNext();
        // The second row is the afternoon group, where item 0 got remark 卡扣磨损.
        assertTrue(c.getString(1), c.getString(1).contains("\"remark\":\"卡扣磨损\""));
        c.close();
        db.close();

        ExamineListActivity again = open(ExamineListActivity.class, "fromCheckList");
        assertTrue(item(again, 0).findViewById(R.id.iv_examine_normal).isSelected());
        assertTrue(item(again, 1).findViewById(R.id.iv_examine_error).isSelected());
        assertTrue(item(again, 2).findViewById(R.id.iv_examine_nofit).isSelected());
        assertEquals("标识褪色", text(item(again, 2), R.id.et_examine_remark));
        assertEquals("", text(item(again, 1), R.id.et_examine_remark));
        // The choices are exclusive: the error item must not also show as normal.
        assertFalse(item(again, 1).findViewById(R.id.iv_examine_normal).isSelected());
        again.findViewById(R.id.tv_pm_examine).performClick();
        assertEquals("卡扣磨损", text(item(again, 0), R.id.et_examine_remark));
    }

    /**
     * Ending uploads the answers and the workbench shows the patrol as waiting for review. The
     * detail screen shows each item's remark and who answered it. A finished patrol cannot be
     * started again.
     */
    @Test
    public void endingSendsEveryAnswerAndThePatrolShowsAsFinished() {
        ExamineListActivity patrol = startPatrol("liqiang");
        item(patrol, 0).findViewById(R.id.ll_examine_normal).performClick();
        ((EditText) item(patrol, 0).findViewById(R.id.et_examine_remark)).setText("已系好");
        patrol.findViewById(R.id.tv_pm_examine).performClick();
        item(patrol, 2).findViewById(R.id.ll_examine_nofit).performClick();
        ShadowToast.reset();
        shadowOf(patrol).clickMenuItem(R.id.menu_end_check);
        // The toast names the reviewer who must now approve the patrol.
        assertEquals("巡检已结束，等待王刚审核", waitToast());
        assertTrue(patrol.isFinishing());

        View listRow = listRow(CheckFragment.class, 0);
        assertEquals("待审核", text(listRow, R.id.tv_check_status));
        // No item was marked error, so the state reads 正常; a not-applicable answer does not change
        // it.
        assertEquals("正常", text(listRow, R.id.tv_check_state));
        listRow.performClick();
        ExamineDetailActivity detail = open(ExamineDetailActivity.class, "fromExamine");
        assertEquals("已系好", text(item(detail, 0), R.id.tv_item_remark));
        assertEquals("维修员-李强", text(item(detail, 0), R.id.tv_item_man));
        // Item 1 of the morning group was never answered, so only the role prefix shows, with no
        // name after it.
        assertEquals("维修员-", text(item(detail, 1), R.id.tv_item_man));
        // The submitting repairman gets no review button while the patrol waits for review.
        assertFalse(shown(detail.findViewById(R.id.rl_msg_examine)));

        // 已结束的巡检不能再开始
        ShadowToast.reset();
        ChooseCheckActivity choose = chooseEquipment();
        choose.findViewById(R.id.tv_examine_check).performClick();
        choose.findViewById(R.id.tv_begin_check).performClick();
        assertEquals("过山车 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 的巡检已完成，不能重复检查", waitToast());
        assertTrue(choose.isFinishing());
    }

    /**
     * Runs the full cycle across two accounts. Each login call replaces main, so every later
     * listRow reads that account's workbench.
     */
    @Test
    public void reviewerRejectsOrApprovesAndTheRepairmanFinishesTheFault() {
        ExamineListActivity patrol = startPatrol("liqiang");
        item(patrol, 0).findViewById(R.id.ll_examine_error).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ensure).performClick();
        shadowOf(patrol).clickMenuItem(R.id.menu_end_check);
        // Ending completes asynchronously, so the test waits for the screen to close before
        // switching accounts.
        waitUntil(patrol::isFinishing);

        // 班长驳回：理由不能为空
        login("wanggang");
        listRow(CheckFragment.class, 0).performClick();
        ExamineDetailActivity detail = open(ExamineDetailActivity.class, "fromExamine");
        // The title is filled only after the detail has loaded, so it serves as the signal that
        // loading is done.
        waitUntil(() -> "过山车".equals(detail.getTitle().toString()));
        assertEquals("立即审核", text(detail.getWindow().getDecorView(), R.id.tv_msg_examine));
        detail.findViewById(R.id.tv_msg_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.et_text)).setText("  ");
        reject.findViewById(R.id.tv_rej_sure).performClick();
        assertEquals("您还未填写驳回理由", ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.et_text)).setText("上午未查闸门");
        ShadowToast.reset();
        reject.findViewById(R.id.tv_rej_sure).performClick();
        assertEquals("已驳回", waitToast());
        assertTrue(detail.isFinishing());

        // 检修工从故障列表继续做被驳回的巡检，本地答案还在，再结束
        login("liqiang");
        // The rejection reason is shown on the patrol's workbench row with the prefix 驳回原因.
        assertEquals("驳回原因: 上午未查闸门", text(listRow(CheckFragment.class, 0), R.id.tv_reject_remark));
        // The rejected patrol is continued from the error list on pager page 2, yet it opens with
        // the same fromCheckList action.
        listRow(ErrorListFragment.class, 0).performClick();
        ExamineListActivity redo = open(ExamineListActivity.class, "fromCheckList");
        // The error answer saved before the rejection is still on the phone.
        assertTrue(item(redo, 0).findViewById(R.id.iv_examine_error).isSelected());
        item(redo, 1).findViewById(R.id.ll_examine_normal).performClick();
        ShadowToast.reset();
        shadowOf(redo).clickMenuItem(R.id.menu_end_check);
        assertEquals("巡检已结束，等待王刚审核", waitToast());

        // 班长审核通过；有异常项，故障交给检修工
        login("wanggang");
        listRow(CheckFragment.class, 0).performClick();
        ExamineDetailActivity review = open(ExamineDetailActivity.class, "fromExamine");
        waitUntil(() -> "过山车".equals(review.getTitle().toString()));
        ShadowToast.reset();
        // The patrol holds an error item, so approving it hands a fault to the repairman.
        review.findViewById(R.id.tv_msg_examine).performClick();
        assertEquals("审核完成", waitToast());
        assertTrue(review.isFinishing());

        // 检修工完成维修，并被引到维修记录表
        login("liqiang");
        listRow(ErrorListFragment.class, 0).performClick();
        // The same detail screen opened with fromErrorExamine acts as the fault view: its main
        // button reads 完成维修 and there is no reject button.
        ExamineDetailActivity fault = open(ExamineDetailActivity.class, "fromErrorExamine");
        waitUntil(() -> "过山车".equals(fault.getTitle().toString()));
        assertEquals("完成维修", text(fault.getWindow().getDecorView(), R.id.tv_msg_examine));
        assertFalse(shown(fault.findViewById(R.id.tv_msg_reject)));
        fault.findViewById(R.id.tv_msg_examine).performClick();
        // Once the send succeeds the button reads 已完成 and a dialog is open; done keeps that dialog
        // for the checks below.
        waitUntil(() -> "已完成".equals(text(fault.getWindow().getDecorView(), R.id.tv_msg_examine)));
        Dialog done = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        fault.findViewById(R.id.tv_msg_examine).performClick(); // 已完成: 不再发送
        waitIdle();
        // A second tap on 已完成 shows neither a new dialog nor a toast.
        assertSame(done, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Confirming closes the dialog and starts the repair record form in actionCommit mode.
        done.findViewById(R.id.tv_dialog_ensure).performClick();
        assertFalse(done.isShowing());
        Intent write = peek();
        assertEquals(RepairRecordWriteActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("actionCommit", write.getStringExtra("action"));
        assertEquals("维修完成", text(listRow(CheckFragment.class, 0), R.id.tv_check_status));
    }

    /**
     * With only morning items, the afternoon tab is empty, pressing home says nothing, and ending
     * works from the menu.
     */
    @Test
    public void aPatrolWithMorningItemsOnlyShowsAnEmptyAfternoonTabAndEndsOnlyFromItsMenu() {
        // Removing every category "2" entry leaves the patrol with morning items only.
        server.data.patrols.removeIf(p -> "2".equals(p.category));
        ExamineListActivity patrol = startPatrol("liqiang");
        item(patrol, 0).findViewById(R.id.ll_examine_normal).performClick();
        patrol.findViewById(R.id.tv_pm_examine).performClick();
        // The empty group yields no rows at all, not a title row without items.
        assertEquals(0, ((RecyclerView) patrol.findViewById(R.id.rv_examine)).getAdapter().getItemCount());
        ShadowToast.reset();
        // Home shows no toast; only menu_end_check ends the patrol.
        shadowOf(patrol).clickMenuItem(android.R.id.home);
        waitIdle();
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(patrol).clickMenuItem(R.id.menu_end_check);
        assertEquals("巡检已结束，等待王刚审核", waitToast());

        // 回复到达前选下午：到达后仍显示下午（空）
        listRow(CheckFragment.class, 0).performClick();
        Intent next = peek();
        // The intent is consumed by hand, and the activity is built with create() only. This lets
        // the afternoon tab be chosen before the server's reply is applied.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExamineDetailActivity detail = Robolectric.buildActivity(ExamineDetailActivity.class, next).create().get();
        detail.findViewById(R.id.tv_pm_examine).performClick();
        waitUntil(() -> "过山车".equals(detail.getTitle().toString()));
        // After the reply arrives, the chosen afternoon tab stays selected and empty.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_examine)).getAdapter().getItemCount());
        detail.findViewById(R.id.tv_am_examine).performClick();
        assertEquals("维修员-李强", text(item(detail, 0), R.id.tv_item_man));
    }

    // ---- 帮助方法 ----

    private MainActivity main;

    /**
     * Keeps main in step with each account switch; chooseEquipment and listRow read main, so they
     * work only after a login.
     */
    @Override
    protected MainActivity login(String account) {
        main = super.login(account);
        return main;
    }

    /** 登录，在“开始检查”里选东区第一个设备 */
    private ChooseCheckActivity chooseEquipment() {
        Fragment check = page(main.getSupportFragmentManager(), CheckFragment.class);
        check.getView().findViewById(R.id.ll_begin_check).performClick();
        ChooseCheckActivity choose = open(ChooseCheckActivity.class, null);
        // Areas load asynchronously; the test waits for the first area's view, then taps the first
        // equipment in its list.
        waitUntil(() -> ((ViewGroup) choose.findViewById(R.id.ll_area_program)).getChildCount() > 0);
        RecyclerView equips = ((ViewGroup) choose.findViewById(R.id.ll_area_program)).getChildAt(0).findViewById(R.id.rv_begin_program);
        rowAt(equips, 0).findViewById(R.id.tv_item_program).performClick();
        return choose;
    }

    private ExamineListActivity startPatrol(String account) {
        login(account);
        ChooseCheckActivity choose = chooseEquipment();
        // Choosing the examine type before tapping begin is what makes the app start a patrol with
        // action fromChoose.
        choose.findViewById(R.id.tv_examine_check).performClick();
        choose.findViewById(R.id.tv_begin_check).performClick();
        return open(ExamineListActivity.class, "fromChoose");
    }

    /** 工作台中某个列表页（刷新后）的第 pos 行 */
    private View listRow(Class<? extends Fragment> cls, int pos) {
        ViewPager pager = main.findViewById(R.id.vp_check);
        // CheckFragment sits on page 0, and every other class is assumed to be on page 2, where
        // ErrorListFragment is.
        pager.setCurrentItem(CheckFragment.class == cls ? 0 : 2);
        waitUntil(() -> page(main.getSupportFragmentManager(), cls) != null);
        View root = page(main.getSupportFragmentManager(), cls).getView();
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // Starting a refresh and waiting for it to stop makes the returned row reflect the
        // server's current state rather than a cached list.
        list.getAdapter().notifyDataSetChanged();
        ((SwipeToLoadLayout) root.findViewById(R.id.swipe_layout)).setRefreshing(true);
        waitUntil(() -> !((SwipeToLoadLayout) root.findViewById(R.id.swipe_layout)).isRefreshing());
        return rowAt(list, pos);
    }

    /**
     * Searches depth first through child fragment managers. It returns only a fragment whose view
     * exists and descends only into added fragments. If nothing matches, it returns null.
     */
    private static <T extends Fragment> T page(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? page(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** 量好并摆好列表，返回第 pos 行 */
    private static View rowAt(RecyclerView list, int pos) {
        // The list is measured 480 px wide and up to 4000 px tall, then laid out. This repeats
        // until row pos has a holder, because the adapter may fill after the first pass.
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** 巡检页/详情页当前组的那一行（每组一个标题） */
    private static View row(Activity a) {
        // The list holds one title row for the current group, and the items live inside it.
        return rowAt(a.findViewById(R.id.rv_examine), 0);
    }

    /** 当前组的第 i 项 */
    private static View item(Activity a, int i) {
        // Items are child views of ll_record; the method waits for at least i + 1 of them. The row
        // is fetched again each time because its holder can be rebound.
        waitUntil(() -> ((ViewGroup) row(a).findViewById(R.id.ll_record)).getChildCount() > i);
        return ((ViewGroup) row(a).findViewById(R.id.ll_record)).getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent peek() {
        // peekNextStartedActivity does not remove the intent, so a later open can still consume
        // it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** 打开应用自己发出的下一个界面 */
    private static <T extends Activity> T open(Class<T> cls, String action) {
        Intent next = peek();
        // Consuming the intent here lets the next peek see the following launch; setup() then runs
        // the activity's lifecycle up to resumed.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // A null action skips the action check, as chooseEquipment uses.
        if (action != null) {
            assertEquals(action, next.getAction());
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
