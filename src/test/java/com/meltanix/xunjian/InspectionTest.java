/*
 * Robolectric tests for the inspection screens, run against the stub server that AppTestCase
 * provides. Each test first seeds data by posting straight to the server as some account (call,
 * start, submit), then logs in through the UI and drives the screens: page switches the worktable
 * tab, row and tap click list rows, next and opens follow the activity that was started. The
 * server keeps the checks each test creates, so seeding has to come before login for the first
 * list load to see them. Replies arrive asynchronously, so every assertion on server-driven text
 * waits through waitUntil or waitToast.
 */
package com.meltanix.xunjian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyBean;
import com.meltanix.xunjian.common.base.BaseViewHolder;
import com.meltanix.xunjian.mvp.presenter.ExamineDetailPresenter;
import com.meltanix.xunjian.mvp.presenter.RecordDetailPresenter;
import com.meltanix.xunjian.mvp.presenter.RejectPresenter;
import com.meltanix.xunjian.mvp.view.ExamineDetailContact;
import com.meltanix.xunjian.mvp.view.RecordDetailContact;
import com.meltanix.xunjian.mvp.view.RejectContact;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.AfterElectrifyActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.BeforeElectrifyActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.ChooseCheckActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RecordDetailActivity;
import com.meltanix.xunjian.ui.activity.worktable_check.RunActivity;
import com.meltanix.xunjian.ui.fragment.WorktableFragment;
import com.meltanix.xunjian.ui.fragment.worktable.CheckFragment;
import com.meltanix.xunjian.ui.fragment.worktable.ErrorListFragment;
import com.meltanix.xunjian.ui.adapter.RunCheckAdapter;
import com.meltanix.xunjian.ui.view.ChooseCheckView;
import com.meltanix.xunjian.ui.view.ElectrifyItemView;
import com.torderex.toolslibrary.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 日检/周检/月检：检查列表、开始检查、三步检查、详情的审核与驳回、故障列表。
 * 检查人为技术部检修工李强(liqiang)，审核人为班长王刚(wanggang)。
 */
public class InspectionTest extends AppTestCase {
    /**
     * Path prefix relative to the server root; call appends the method name, for example API +
     * "startCheck".
     */
    private static final String API = "a/check/checkresult/octCheckResult/";
    /**
     * start(n) picks EQUIPS[n % 7] and check type 1 + n / 7, so n 0–6 are type "1" and n 7–13 are
     * type "2"; start(10) gives EQUIPS[3] with type "2", which is what the first test expects from
     * the redone row.
     */
    private static final String[] EQUIPS = {"e11", "e12", "e13", "e21", "e22", "e31", "e32"};
    /**
     * Computed once per test instance; used as the checkDate of every seeded check and compared
     * with the date extras the screens pass on.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    // 检查列表：分页、下拉刷新，点击按状态和角色打开步骤界面或详情
    @Test
    public void checkListIsPagedAndOpensEachCheckByStateAndRole() throws Exception {
        // Nine open checks plus the two submitted below make 11 rows, which is what paged needs: a
        // first page of 10 and one more on load-more.
        for (int i = 0; i < 9; i++) start(i);
        submit(start(9), "1");
        // This rejected check is the one the list shows first (row 0), with its reject remark.
        String rejected = submit(start(10), "1");
        call("wanggang", "reject", "checkId", rejected, "remark", "缺少照片");

        MainActivity main = login("liqiang");
        // paged ends after a pull-to-refresh, so rv holds the first page again when the row checks
        // run.
        RecyclerView rv = paged(page(main, 0, CheckFragment.class));

        assertEquals("驳回原因: 缺少照片", text(row(rv, 0), R.id.tv_reject_remark));
        // For the inspector, tapping a rejected check reopens step one with the original
        // equipment, type and date instead of the detail screen.
        Intent redo = opens(BeforeElectrifyActivity.class, tap(main, rv, 0));
        assertEquals(EQUIPS[3], redo.getStringExtra("equipId"));
        assertEquals("2", redo.getStringExtra("checkType"));
        assertEquals(today, redo.getStringExtra("checkDate"));
        // A submitted check opens the detail screen in "fromCheck" mode with status "03" and
        // checkStatus "1".
        Intent done = opens(RecordDetailActivity.class, tap(main, rv, 1));
        assertEquals("fromCheck", done.getAction());
        assertEquals("03", done.getStringExtra("status"));
        assertEquals("1", done.getStringExtra("checkStatus"));
        // An unsubmitted check opens step one again.
        opens(BeforeElectrifyActivity.class, tap(main, rv, 2));

        // 经理看得到所有检查，但不能开始检查，也不重做驳回的检查
        MainActivity manager = login("zhoutao");
        // The manager's list is not checked through paged; only its first page of 10 and the
        // hidden begin button are asserted.
        View all = page(manager, 0, CheckFragment.class).getView();
        RecyclerView rows = (RecyclerView) all.findViewById(R.id.swipe_target);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertFalse(shown(all.findViewById(R.id.ll_begin_check)));
        opens(RecordDetailActivity.class, tap(manager, rows, 0));
    }

    // 开始检查：类型、日期(滚轮日期选择)、区域与设备，服务端判断能否开始
    @Test
    public void startCheckRefusesIncompleteFutureOrFinishedChecksAndOpensStepOne() throws Exception {
        // start(1) uses the second equipment, so its daily check is already completed when the
        // chooser asks the server.
        submit(start(1), "1");
        MainActivity main = login("liqiang");
        ChooseCheckActivity choose = chooser(main);
        // With no type and no equipment chosen, the chooser refuses locally and sends nothing.
        choose.findViewById(R.id.tv_begin_check).performClick();
        assertEquals("检查类型未选择完全", ShadowToast.getTextOfLatestToast());

        choose.findViewById(R.id.tv_everyday_check).performClick();
        // Selects the same second equipment in the first area, the one whose daily check was
        // completed above.
        equip(choose, 1);
        Calendar now = Calendar.getInstance(), next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        // The year wheel stops at the current year, so tomorrow can only be picked when tomorrow
        // is in the same year; on the last day of the year this part is skipped.
        if (next.get(Calendar.YEAR) == now.get(Calendar.YEAR)) { // 年轮只到今年
            pickDate(choose, next);
            choose.findViewById(R.id.tv_begin_check).performClick();
            assertEquals("选择检查的日期不能大于今天的日期", ShadowToast.getTextOfLatestToast());
        }
        // 已完成的摩天轮日检不能再开始：提示服务端的话并关闭
        pickDate(choose, now);
        // Reset so waitToast returns the server's refusal and not the earlier local toast.
        ShadowToast.reset();
        choose.findViewById(R.id.tv_begin_check).performClick();
        assertEquals("摩天轮 " + today + " 的日检已完成，不能重复检查", waitToast());
        assertTrue(choose.isFinishing());

        // 二月的天数按所选年份：闰年 29 天
        ChooseCheckActivity again = chooser(main);
        again.findViewById(R.id.tv_month_check).performClick();
        equip(again, 0);
        Dialog picker = openPicker(again);
        // days switches year and month and reads the day wheel's size: February 2023 has 28, April
        // 2024 has 30, and February 2024 has 29 because 2024 is a leap year.
        assertEquals(28, days(picker, 2023, 2));
        assertEquals(30, days(picker, 2024, 4));
        assertEquals(29, days(picker, 2024, 2));
        // Index 28 is day 29, which exists only because the wheel now holds 29 days.
        wheel(picker, R.id.wheel_day).setCurrentItem(28);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The chooser writes month and day without zero padding.
        assertEquals("2024-2-29", ((TextView) again.findViewById(R.id.tv_choose_date)).getText().toString());
        again.findViewById(R.id.tv_begin_check).performClick();
        // The monthly check on the first equipment for that date is new, so the server allows it
        // and step one starts with the chosen values.
        Intent step1 = opens(BeforeElectrifyActivity.class, next(again));
        assertEquals("e11", step1.getStringExtra("equipId"));
        assertEquals("过山车", step1.getStringExtra("equipName"));
        assertEquals("3", step1.getStringExtra("checkType"));
        assertEquals("2024-2-29", step1.getStringExtra("checkDate"));
    }

    // 通电前、通电后、运行检查：逐项保存，评估与总结各自保存，完成检查交给审核人
    @Test
    public void threeStepsSaveEachItemAndFinishTheCheck() throws Exception {
        MainActivity main = login("liqiang");
        ChooseCheckActivity choose = chooser(main);
        choose.findViewById(R.id.tv_everyday_check).performClick();
        equip(choose, 0);
        choose.findViewById(R.id.tv_begin_check).performClick();

        // Step one is built from the intent the chooser started, so it carries the new check's id
        // and type.
        BeforeElectrifyActivity step1 = Robolectric.buildActivity(BeforeElectrifyActivity.class, next(choose)).setup().get();
        ViewGroup items = items(step1);
        assertEquals("主电源电压", text(items.getChildAt(0), R.id.tv_name));
        // waitIdle lets the save triggered by the click finish before the remark is typed; the
        // remark is later read back from the server.
        items.getChildAt(0).findViewById(R.id.ll_normal).performClick();
        waitIdle();
        ((EditText) items.getChildAt(0).findViewById(R.id.et_remark)).setText("电压380V");
        // Marking an item abnormal first asks for confirmation; cancelling must leave the item
        // unmarked.
        items.getChildAt(1).findViewById(R.id.ll_error).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认提交项目异常情况吗?", ((TextView) ask.findViewById(R.id.tv_dialog_message)).getText().toString());
        ask.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(items.getChildAt(1).findViewById(R.id.tv_error).isSelected());
        // abnormal confirms the dialog and checks that the abnormal state is selected.
        abnormal(items.getChildAt(1));
        shadowOf(step1).clickMenuItem(R.id.menu_next);

        // Each later step is built from the intent its previous step started through the next menu
        // item.
        AfterElectrifyActivity step2 = Robolectric.buildActivity(AfterElectrifyActivity.class, next(step1)).setup().get();
        ViewGroup after = items(step2);
        assertEquals("控制柜指示灯", text(after.getChildAt(0), R.id.tv_name));
        abnormal(after.getChildAt(0));
        shadowOf(step2).clickMenuItem(R.id.menu_next);

        RunActivity step3 = Robolectric.buildActivity(RunActivity.class, next(step2)).setup().get();
        ViewGroup run = items(step3);
        View first = run.getChildAt(0);
        assertEquals("空载试运行", text(first, R.id.tv_name));
        first.findViewById(R.id.ll_normal).performClick();
        // Run items need a time before they can be marked normal, so this click is refused.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        shadowOf(step3).clickMenuItem(R.id.menu_finish_check);
        // Finishing checks the evaluation before the summary, so the evaluation message comes
        // first.
        assertEquals("设备状态评估未填写", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.ll_click_time).performClick();
        // The time dialog is created asynchronously, so the test waits for its hour wheel before
        // using it.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wheel_hour) != null);
        Dialog time = ShadowDialog.getLatestDialog();
        // Hour index 9 and minute index 30 give the label suffix " 09:30".
        wheel(time, R.id.wheel_hour).setCurrentItem(9);
        wheel(time, R.id.wheel_minute).setCurrentItem(30);
        time.findViewById(R.id.tv_confirm).performClick();
        String label = text(first, R.id.tv_standard);
        assertTrue(label, label.endsWith(" 09:30"));
        first.findViewById(R.id.ll_normal).performClick();
        assertTrue(first.findViewById(R.id.tv_normal).isSelected());
        // 同一行改绑(列表复用)到选过时间的一项：显示并按该项保存这个时间；再改绑到没有时间的一项则不再显示
        ElectrifyItemView rebound = new ElectrifyItemView(step3);
        RecyclerView list = (RecyclerView) step3.findViewById(R.id.rv_before_electrify);
        List<BeforeElectrifyBean.DataBean> runItems = ((RunCheckAdapter) list.getAdapter()).getLists().get(0).getData();
        // Item 1 has no time chosen yet; binding it first means a wrong carry-over would show up
        // later.
        rebound.setData(runItems.get(1), "2");
        List<String> saves = new ArrayList<>();
        // Each save is recorded as "itemId checkTime".
        rebound.setOnClickSaveCheckListener((state, itemId, remark, checkTime) -> saves.add(itemId + " " + checkTime));
        // Rebinding to item 0, the one with the chosen time, must show that item's time label.
        rebound.setData(runItems.get(0), "2");
        assertEquals(label, text(rebound, R.id.tv_standard));
        rebound.findViewById(R.id.ll_normal).performClick();
        // Both recorded saves must be for item i301 with the time picked in the original row, so
        // the time follows the item and not the view.
        String picked = "i301 " + ((ElectrifyItemView) first).checkTime;
        assertEquals(Arrays.asList(picked, picked), saves);
        // Rebinding to the item without a time must clear the label and must not send another
        // save.
        rebound.setData(runItems.get(1), "2");
        assertEquals("", text(rebound, R.id.tv_standard));
        assertEquals(2, saves.size());
        // 列表复用同一张卡片再绑定时不重复加行
        BaseViewHolder card = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        int rows = ((ViewGroup) card.itemView.findViewById(R.id.ll_run)).getChildCount();
        ((RunCheckAdapter) list.getAdapter()).onBindViewHolder(card, 0);
        assertEquals(rows, ((ViewGroup) card.itemView.findViewById(R.id.ll_run)).getChildCount());

        ((EditText) step3.findViewById(R.id.et_state_evaluate)).setText("运行平稳");
        shadowOf(step3).clickMenuItem(R.id.menu_finish_check);
        assertEquals("维护检查总结未填写", ShadowToast.getTextOfLatestToast());
        // Evaluation and summary have their own save buttons, each confirmed by its own server
        // toast.
        step3.findViewById(R.id.tv_evaluate_save).performClick();
        assertEquals("评估上传成功", toastAfter());
        ((EditText) step3.findViewById(R.id.et_check_summary)).setText("紧固两处螺栓");
        step3.findViewById(R.id.tv_summary_save).performClick();
        assertEquals("总结上传成功", toastAfter());
        shadowOf(step3).clickMenuItem(R.id.menu_finish_check);
        // The finish toast names the reviewer the check was handed to, and the step closes.
        assertEquals("检查完成，等待王刚审核", toastAfter());
        assertTrue(step3.isFinishing());

        // The just-finished check is the first entry of the inspector's page 1; its saved items
        // are read back by name.
        Map<String, JsonObject> saved = results(call("liqiang", "checkList", "pageNo", "1").getAsJsonArray("obj").get(0).getAsJsonObject().get("checkId").getAsString());
        assertEquals("1", str(saved.get("主电源电压"), "checkStatus"));
        assertEquals("电压380V", str(saved.get("主电源电压"), "remark"));
        assertEquals("2", str(saved.get("安全压杠"), "checkStatus"));
        assertEquals("2", str(saved.get("控制柜指示灯"), "checkStatus"));
        assertEquals("1", str(saved.get("空载试运行"), "checkStatus"));
        // The chosen time is stored with the run item, so the stored checkTime ends with the
        // picked hour and minute.
        assertTrue(str(saved.get("空载试运行"), "checkTime").endsWith("09:30"));

        // 数据还没到(此处服务端回答找不到该检查)时不能进入下一步
        ShadowToast.reset();
        // checkId "none" makes the server answer that the check does not exist, so step one never
        // gets its item list.
        Intent lost = new Intent(main, BeforeElectrifyActivity.class).putExtra("checkId", "none").putExtra("checkType", "1");
        BeforeElectrifyActivity empty = Robolectric.buildActivity(BeforeElectrifyActivity.class, lost).setup().get();
        assertEquals("检查记录不存在", waitToast());
        shadowOf(empty).clickMenuItem(R.id.menu_next);
        // Without loaded data the next step is refused locally.
        assertEquals("数据还没加载成功,请稍等!", ShadowToast.getTextOfLatestToast());
    }

    // 详情：审核人驳回(须写理由)或审核，有故障时检修工完成维修后填写维修记录
    @Test
    public void reviewerRejectsOrApprovesAndTheRepairmanFinishesTheFault() throws Exception {
        // Result "2" marks the main voltage item abnormal, so this check carries a fault that
        // needs a repair later.
        String id = submit(start(0), "2");
        MainActivity inspector = login("liqiang");
        RecordDetailActivity waiting = detail(inspector, page(inspector, 0, CheckFragment.class), 0);
        // The inspector is not the current handler of a submitted check, so the examine bar stays
        // hidden.
        assertFalse(shown(waiting.findViewById(R.id.rl_msg_examine))); // 不是当前处理人

        MainActivity reviewer = login("wanggang");
        RecordDetailActivity detail = detail(reviewer, page(reviewer, 0, CheckFragment.class), 0);
        assertEquals("日检", text(detail, R.id.tv_record_type));
        assertEquals("过山车", text(detail, R.id.tv_record_equipment_name));
        assertEquals("东区", text(detail, R.id.tv_record_area_position));
        assertEquals("运行良好", text(detail, R.id.tv_evaluate_content));
        assertEquals("维修员-李强", text(detail, R.id.tv_summary_man));
        // The record detail list shows three items.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_record_detail)).getAdapter().getItemCount());
        assertEquals("立即审核", text(detail, R.id.tv_msg_examine));
        detail.findViewById(R.id.tv_msg_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        // Confirming without a reason is refused locally and sends nothing.
        reject.findViewById(R.id.tv_rej_sure).performClick();
        assertEquals("您还未填写驳回理由", ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.et_text)).setText("压杠未复查");
        reject.findViewById(R.id.tv_rej_sure).performClick();
        assertEquals("已驳回", toastAfter());
        assertTrue(detail.isFinishing());

        // The inspector resubmits the rejected check by a direct call so the reviewer can approve
        // it.
        call("liqiang", "completeCheck", "checkId", id);
        // A refresh is needed first, because the reviewer's list was loaded before the
        // resubmission.
        RecordDetailActivity review = detail(reviewer, refresh(page(reviewer, 0, CheckFragment.class)), 0);
        review.findViewById(R.id.tv_msg_examine).performClick();
        assertEquals("审核完成", toastAfter());
        assertTrue(review.isFinishing());

        // After approval, the check with a fault appears in the inspector's list as a repair to
        // finish.
        MainActivity repairman = login("liqiang");
        RecordDetailActivity repair = detail(repairman, page(repairman, 0, CheckFragment.class), 0);
        finishRepair(repair);
    }

    // 详情与驳回的请求在取消(关闭页面)后不再回调
    @Test
    public void cancelledDetailAndRejectRequestsReportNothing() {
        login("wanggang");
        List<String> calls = new ArrayList<>();
        // The three presenters get proxy views that only record calls, so any late callback would
        // show up in calls.
        RecordDetailPresenter record = new RecordDetailPresenter(view(RecordDetailContact.View.class, calls));
        ExamineDetailPresenter examine = new ExamineDetailPresenter(view(ExamineDetailContact.View.class, calls));
        RejectPresenter reject = new RejectPresenter(view(RejectContact.View.class, calls));
        // Each request is cancelled right after it is sent; waitIdle then lets any replies arrive,
        // and calls must stay empty.
        record.requestRecordDetail("none");
        record.cancel();
        examine.requestExamineDetail("none");
        examine.cancel();
        reject.requestReject("none", "压杠未复查");
        reject.cancel();
        waitIdle();
        assertEquals(new ArrayList<String>(), calls);
    }

    /** 记下每次回调的方法名 */
    private static <T> T view(Class<T> type, List<String> calls) {
        // A dynamic proxy that implements the view interface: every method invoked on it is
        // appended by name and returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            return null;
        }));
    }

    // 故障列表：分页，点击驳回的故障重做，其它打开详情完成维修
    @Test
    public void faultListIsPagedAndOpensFaultsForRepair() throws Exception {
        // Result "1" gives a check with no fault, so it must not appear among the 11 faults below.
        submit(start(0), "1"); // 无故障：不在故障列表中
        // Ten checks with faults, each moved into review by the reviewer account, plus one
        // rejected below, give 11 rows for paged.
        for (int i = 1; i <= 10; i++) call("wanggang", "startReview", "checkId", submit(start(i), "2"));
        call("wanggang", "reject", "checkId", submit(start(11), "2"), "remark", "重查");

        MainActivity main = login("liqiang");
        ErrorListFragment faults = page(main, 2, ErrorListFragment.class);
        RecyclerView rv = paged(faults);

        // The rejected fault is listed first, and tapping it redoes the check from step one:
        // start(11) is EQUIPS[4] with type "2".
        assertEquals(EQUIPS[4], opens(BeforeElectrifyActivity.class, tap(main, rv, 0)).getStringExtra("equipId"));
        // The name on row 1 is kept so the test can later confirm that the repaired fault left the
        // list.
        String repaired = text(row(rv, 1), R.id.tv_name);
        RecordDetailActivity repair = detail(main, faults, 1);
        // Opened from the fault list, the detail screen runs in "fromErrorCheck" mode.
        assertEquals("fromErrorCheck", repair.getIntent().getAction());
        finishRepair(repair);
        refresh(faults);
        // After the repair and a refresh, row 1 must show a different fault.
        assertFalse(repaired.equals(text(row(rv, 1), R.id.tv_name)));
    }

    /**
     * Finishes a fault repair from a detail screen: the first click sends the repair, changes the
     * button label and shows a dialog; a second click must send nothing; confirming the dialog
     * closes it and opens the repair record form in commit mode.
     */
    private void finishRepair(RecordDetailActivity repair) {
        assertEquals("完成维修", text(repair, R.id.tv_msg_examine));
        assertFalse(shown(repair.findViewById(R.id.tv_msg_reject)));
        repair.findViewById(R.id.tv_msg_examine).performClick();
        waitUntil(() -> "已完成".equals(text(repair, R.id.tv_msg_examine)));
        Dialog done = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        repair.findViewById(R.id.tv_msg_examine).performClick(); // 已完成: 不再发送
        waitIdle();
        // No new dialog and no toast prove that the second click sent no request.
        assertSame(done, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        done.findViewById(R.id.tv_dialog_ensure).performClick();
        assertFalse(done.isShowing());
        assertEquals("actionCommit", opens(RepairRecordWriteActivity.class, next(repair)).getStringExtra("action"));
    }

    /** 11 行：先显示 10 行，上拉加载失败后再上拉仍加载第 11 行，再上拉提示没有更多，下拉刷新回到第一页 */
    private RecyclerView paged(Fragment tab) {
        // swipe_target and swipe_layout are the list and the swipe container inside each paged
        // tab.
        RecyclerView rv = (RecyclerView) tab.getView().findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.getView().findViewById(R.id.swipe_layout);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // A failed load-more must not move the page on, so the retry below still fetches the 11th
        // row.
        failLoadMore(swipe);
        swipe.setLoadingMore(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        ShadowToast.reset();
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据", waitToast());
        // Pull-to-refresh drops the extra row and reloads page 1, leaving 10 rows.
        swipe.setRefreshing(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        return rv;
    }

    /**
     * Returns once the refreshing state has cleared, which the test takes to mean the reply has
     * been handled; returns the same tab so calls can be chained.
     */
    private static Fragment refresh(Fragment tab) {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.getView().findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());
        return tab;
    }

    /**
     * Asserts which activity the intent targets and returns the intent so its extras can be
     * checked.
     */
    private static Intent opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits for the worktable fragment and its view, switches its vp_check pager to index, then
     * waits until a child fragment of the requested type has a view and returns the first one
     * found.
     */
    private static <T extends Fragment> T page(MainActivity main, int index, Class<T> type) {
        waitUntil(() -> worktable(main) != null);
        Fragment table = worktable(main);
        ((ViewPager) table.getView().findViewById(R.id.vp_check)).setCurrentItem(index);
        waitUntil(() -> table.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(table.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Returns null until the worktable fragment exists and has a view, so callers poll it through
     * waitUntil.
     */
    private static Fragment worktable(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorktableFragment && f.getView() != null).findFirst().orElse(null);
    }

    /**
     * Waits until the tab's list has a row at pos, taps it, builds the detail activity from the
     * started intent, and returns once the equipment name is filled, meaning the detail reply has
     * been shown.
     */
    private RecordDetailActivity detail(MainActivity main, Fragment tab, int pos) {
        RecyclerView rv = (RecyclerView) tab.getView().findViewById(R.id.swipe_target);
        waitUntil(() -> rv.getAdapter().getItemCount() > pos);
        RecordDetailActivity d = Robolectric.buildActivity(RecordDetailActivity.class, tap(main, rv, pos)).setup().get();
        waitUntil(() -> text(d, R.id.tv_record_equipment_name).length() > 0);
        return d;
    }

    /**
     * Measures and lays out the list at an exact 1080 by 30000 pixels so that holders are bound
     * for every row asked for, including the 11th; without a layout pass
     * findViewHolderForAdapterPosition finds no holder.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Clicks the row and returns the intent that the host then starts.
     */
    private static Intent tap(Activity host, RecyclerView rv, int pos) {
        row(rv, pos).performClick();
        return next(host);
    }

    /**
     * Peeks while waiting, then takes the intent off the queue with getNextStartedActivity, so the
     * next call sees the following start.
     */
    private static Intent next(Activity host) {
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Clears earlier toasts first, so the result is the toast raised by the reply to the action
     * just performed.
     */
    private static String toastAfter() {
        ShadowToast.reset();
        return waitToast();
    }

    /**
     * Opens the chooser from the begin button of the check tab and waits until its four areas are
     * built and the first area holds three equipment entries.
     */
    private static ChooseCheckActivity chooser(MainActivity main) {
        page(main, 0, CheckFragment.class).getView().findViewById(R.id.ll_begin_check).performClick();
        ChooseCheckActivity c = Robolectric.buildActivity(ChooseCheckActivity.class, next(main)).setup().get();
        LinearLayout areas = (LinearLayout) c.findViewById(R.id.ll_area_program);
        waitUntil(() -> areas.getChildCount() == 4 && ((ChooseCheckView) areas.getChildAt(0)).getList().size() == 3);
        return c;
    }

    /** 在第一个区域(东区)中点选设备 */
    private static void equip(ChooseCheckActivity c, int pos) {
        View area = ((LinearLayout) c.findViewById(R.id.ll_area_program)).getChildAt(0);
        row((RecyclerView) area.findViewById(R.id.rv_begin_program), pos).findViewById(R.id.tv_item_program).performClick();
    }

    /**
     * Waits until the latest dialog is the date picker, recognised by its year wheel.
     */
    private static Dialog openPicker(ChooseCheckActivity c) {
        c.findViewById(R.id.ll_choose_date).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheel_year) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(ChooseCheckActivity c, Calendar day) {
        Dialog picker = openPicker(c);
        // The year wheel starts at 2000 and the month wheel is zero-based, so 2024-02-29 is picked
        // as indexes 24, 1 and 28.
        wheel(picker, R.id.wheel_year).setCurrentItem(day.get(Calendar.YEAR) - 2000);
        wheel(picker, R.id.wheel_month).setCurrentItem(day.get(Calendar.MONTH));
        wheel(picker, R.id.wheel_day).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    /** 转到所给年月，月轮停下后日轮的天数 */
    private static int days(Dialog picker, int year, int month) {
        wheel(picker, R.id.wheel_year).setCurrentItem(year - 2000);
        WheelView months = wheel(picker, R.id.wheel_month);
        months.setCurrentItem(month - 1);
        // A touch down and up at the same point lets the month wheel run its end-of-scroll
        // handling, which the day wheel's item count is read after.
        months.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        return wheel(picker, R.id.wheel_day).getAdapter().getItemsCount();
    }

    private static WheelView wheel(Dialog d, int id) {
        return (WheelView) d.findViewById(id);
    }

    /** 等列表到来，展开第一组，返回其中各检查项 */
    private static ViewGroup items(Activity step) {
        RecyclerView rv = (RecyclerView) step.findViewById(R.id.rv_before_electrify);
        waitUntil(() -> rv.getAdapter() != null);
        View group = row(rv, 0);
        View title = group.findViewById(R.id.ll_title);
        if (title != null) title.performClick();
        return (ViewGroup) group.findViewById(title != null ? R.id.ll_record : R.id.ll_run);
    }

    /**
     * Marks an item abnormal by confirming the dialog, then checks that the abnormal state is
     * selected.
     */
    private static void abnormal(View item) {
        item.findViewById(R.id.ll_error).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ensure).performClick();
        assertTrue(item.findViewById(R.id.tv_error).isSelected());
    }

    /** 以某账号直接调用替代服务端(准备数据、查看结果) */
    private JsonObject call(String login, String method, String... kv) throws Exception {
        String sid = "T" + login;
        server.sessions.put(sid, server.data.userByLogin(login).id);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + API + method).openConnection();
        // setDoOutput makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "JSESSIONID=" + sid);
        c.getOutputStream().write(body.toString().getBytes("UTF-8")); // 默认按表单提交
        JsonObject reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class);
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply;
    }

    /** 李强开始第 n 个检查，返回 checkId */
    private String start(int n) throws Exception {
        return call("liqiang", "startCheck", "checkDate", today, "equipId", EQUIPS[n % 7], "checkType", String.valueOf(1 + n / 7))
                .getAsJsonObject("obj").get("checkId").getAsString();
    }

    /** 填写主电源电压的结果("1" 正常，"2" 异常)、评估与总结后提交 */
    private String submit(String id, String result) throws Exception {
        call("liqiang", "saveCheckItem", "item", "{\"checkId\":\"" + id + "\",\"itemId\":\"i101\",\"checkResult\":\"" + result + "\"}");
        call("liqiang", "saveEvalAndSum", "checkId", id, "type", "1", "dataval", "运行良好");
        call("liqiang", "saveEvalAndSum", "checkId", id, "type", "2", "dataval", "已紧固");
        call("liqiang", "completeCheck", "checkId", id);
        return id;
    }

    /**
     * Flattens every group's data array from the record detail into a map from item name to item
     * JSON; a repeated name keeps the last item.
     */
    private Map<String, JsonObject> results(String checkId) throws Exception {
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonElement g : call("liqiang", "recordDetail", "checkId", checkId).getAsJsonObject("obj").getAsJsonArray("showList")) {
            for (JsonElement it : g.getAsJsonObject().getAsJsonArray("data")) {
                out.put(it.getAsJsonObject().get("itemName").getAsString(), it.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Returns "" when the key is missing or holds JSON null, so assertions compare strings
     * directly.
     */
    private static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
