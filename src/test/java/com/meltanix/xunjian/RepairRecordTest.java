/*
 * Robolectric tests cover the repair record form. A repairman fills it in with pickers, chosen
 * people and a photo, and submits it. The handler reviews it once, the submitter sees it
 * read-only, and the handler's to-do list shows the record and then clears it. writeRecord drives
 * the whole form and sets up most tests. Later steps log in as wanggang and reach the record
 * through the message list or the to-do screen. The static helpers find nested fragments, lay out
 * lists to reach a row, and read texts.
 */
package com.meltanix.xunjian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.common.customview.picker.DateTimePickerDialog;
import com.meltanix.xunjian.common.customview.picker.EquipSelectDialog;
import com.meltanix.xunjian.common.customview.picker.TimePickerDialog;
import com.meltanix.xunjian.ui.activity.ChooseManActivity;
import com.meltanix.xunjian.ui.activity.CurrentErrorActivity;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.fragment.GetPhotoFragment;
import com.meltanix.xunjian.ui.fragment.message.ReceiveFragment;
import com.meltanix.xunjian.ui.fragment.message.SendFragment;
import com.torderex.toolslibrary.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 维修记录：填写提交、审核、只读查看；我的待办
 */
public class RepairRecordTest extends AppTestCase {

    /** 在子Fragment中逐层找到某类Fragment */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Searches depth first and returns the first instance of the type even if it has no view.
        // It descends only into fragments whose view exists, and returns null if nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.getView() == null ? null : fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** 等到列表有第pos行，排版后返回该行 */
    static View row(RecyclerView rv, int pos) {
        // Waits until the adapter has more than pos items, then does a single 480 by 3000 px
        // layout so that row pos gets a holder.
        waitUntil(() -> rv.getAdapter().getItemCount() > pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** 界面上显示着这段文字 */
    static boolean showsText(View v, String s) {
        // Only a shown TextView with exactly this text counts; groups are searched recursively
        // through all their children.
        if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsText(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private static DialogFragment shownDialog(RepairRecordWriteActivity form, String tag) {
        // The pickers are DialogFragments added by tag; the test waits until the tag is present.
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** 点开时间项，转到给定的时:分后确定 */
    private static void pickTime(RepairRecordWriteActivity form, int id, int hour, int minute) {
        form.findViewById(id).performClick();
        // The date and time pickers are both added under the empty tag "". The wait at the end,
        // until that tag is gone, keeps the next lookup from finding the previous picker.
        Dialog d = shownDialog(form, "").getDialog();
        ((WheelView) d.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
        ((WheelView) d.findViewById(R.id.wheel_minute)).setCurrentItem(minute);
        d.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("") == null);
    }

    /** 从选人页选第一个人返回 */
    private static void pickMan(RepairRecordWriteActivity form, int id) {
        form.findViewById(id).performClick();
        // The person chooser is started for result. It is built from that intent, row 0 is picked,
        // and its result intent is handed back to the form as if the chooser had returned it.
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        ChooseManActivity choose = Robolectric.buildActivity(ChooseManActivity.class, req.intent).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.rv_choose_man);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // The row is inflated through the adapter outside of layout, and its clickable part is
        // tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item_choose).performClick();
        choose.findViewById(R.id.tv_choose_ensure).performClick();
        shadowOf(form).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    /** liqiang从底部面板填写并提交一条维修记录（摩天轮，停机8:00，开始8:30，结束10:00，一张照片）；返回切到消息页的主界面 */
    private MainActivity writeRecord() {
        MainActivity main = login("liqiang");
        main.findViewById(R.id.main_ll_entrance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_entrance_record).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        RepairRecordWriteActivity form = Robolectric.buildActivity(RepairRecordWriteActivity.class, open.intent).setup().get();
        assertEquals("提交", text(form, R.id.tv_examine));

        // Submitting the empty form only toasts the missing fields.
        form.findViewById(R.id.rl_msg_examine).performClick();
        assertEquals("请选择项目、日期和维修人员", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.tv_name).performClick();
        EquipSelectDialog equip = (EquipSelectDialog) shownDialog(form, "equip");
        // The equipment wheel is filled asynchronously; isSuccess signals that loading is done
        // before an index is chosen.
        waitUntil(equip::isSuccess);
        ((WheelView) equip.getDialog().findViewById(R.id.wheel_equip)).setCurrentItem(1);
        // Index 1 of the wheel is 摩天轮, as the next assertion checks.
        equip.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("摩天轮", text(form, R.id.tv_name));

        form.findViewById(R.id.tv_date).performClick();
        // The date is accepted at the picker's default value.
        shownDialog(form, "").getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("") == null);
        pickTime(form, R.id.tv_stop_time, 8, 0);
        pickTime(form, R.id.tv_start_time, 8, 30);
        pickTime(form, R.id.tv_maintain_stop_date, 10, 0);
        // Repair time is end minus start, 10:00 − 8:30 = 1.5 h, and downtime is end minus stop,
        // 10:00 − 8:00 = 2.0 h, each shown with one decimal.
        assertEquals("1.5", text(form, R.id.tv_time_total_repair));
        assertEquals("2.0", text(form, R.id.tv_time_total_stop));

        pickMan(form, R.id.tv_repair_person);
        pickMan(form, R.id.tv_person_operator);
        ((EditText) form.findViewById(R.id.tv_faultRsn)).setText("轴承磨损");
        ((EditText) form.findViewById(R.id.tv_faultSolve)).setText("更换轴承");

        form.findViewById(R.id.tv_up_photo).performClick();
        GetPhotoFragment photo = (GetPhotoFragment) shownDialog(form, "photo");
        // Tapping the photo view with id 2 starts an activity for result, which is answered below
        // with a content URI.
        photo.getView().findViewById(2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // A three-byte stream is registered for the URI so the form can read the picked image; the
        // first test checks that three bytes were uploaded.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv_photo)).getAdapter().getItemCount());

        ShadowToast.reset();
        form.findViewById(R.id.rl_msg_examine).performClick();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The form's OK result is delivered to main, which then switches its pager to page 1.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(1, main.mViewpager.getCurrentItem());
        // sentRow waits until the new record appears in the sent list, so callers see it already
        // loaded.
        sentRow(main);
        return main;
    }

    /** 消息页“我发出的”刷新后的第一行 */
    private static View sentRow(MainActivity main) {
        SendFragment sent = fragment(main.getSupportFragmentManager(), SendFragment.class);
        return row((RecyclerView) sent.getView().findViewById(R.id.swipe_target), 0);
    }

    private static RepairRecordWriteActivity open(Intent intent) {
        RepairRecordWriteActivity record = Robolectric.buildActivity(RepairRecordWriteActivity.class, intent).setup().get();
        // The photo label changes from 查看照片, for example to 1张, once the record has loaded; this
        // wait is the load signal.
        waitUntil(() -> !"查看照片".equals(text(record, R.id.tv_up_photo)));
        return record;
    }

    @Test
    public void repairmanWritesARecordWithAPhotoFromTheBottomPanel() {
        writeRecord();
        // Only one record is written, so the first attachment list belongs to it.
        List<String> photos = server.data.attachments.values().iterator().next();
        assertEquals(1, photos.size());
        assertEquals(3, server.data.files.get(photos.get(0)).length);
    }

    /** 维修记录表的项目、日期时间、时刻选择框关掉后能再打开 */
    @Test
    public void formPickersOpenAgainAfterClosing() {
        showTwice(login("liqiang"), new EquipSelectDialog(), new DateTimePickerDialog(), new TimePickerDialog());
        waitIdle();
    }

    @Test
    public void handlerReviewsTheReceivedRecordOnce() {
        writeRecord();
        MainActivity main = login("wanggang");
        main.findViewById(R.id.main_tv_message).performClick();
        ReceiveFragment received = fragment(main.getSupportFragmentManager(), ReceiveFragment.class);
        row((RecyclerView) received.getView().findViewById(R.id.swipe_target), 0).performClick();
        // Records opened from the received list carry action actionAudit.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("actionAudit", intent.getStringExtra("action"));

        RepairRecordWriteActivity record = open(intent);
        assertEquals("摩天轮", text(record, R.id.tv_name));
        assertEquals("8:00", text(record, R.id.tv_stop_time));
        assertEquals("2.0", text(record, R.id.tv_time_total_stop));
        assertEquals("1.5", text(record, R.id.tv_time_total_repair));
        // No other person was chosen, so this field shows 暂无.
        assertEquals("暂无", text(record, R.id.tv_person_other));
        assertEquals("轴承磨损", text(record, R.id.tv_faultRsn));
        assertEquals("1张", text(record, R.id.tv_up_photo));
        // In audit mode the fields are display only and have no click listeners.
        assertFalse(record.findViewById(R.id.tv_name).hasOnClickListeners());
        assertTrue(shown(record.findViewById(R.id.rl_msg_examine)));

        ShadowToast.reset();
        record.findViewById(R.id.rl_msg_examine).performClick();
        assertEquals("维修记录审核成功", waitToast());
        // After a successful review the button is hidden at once.
        assertFalse(shown(record.findViewById(R.id.rl_msg_examine)));

        // 审核过后不再是经办人：审核按钮不再出现
        RepairRecordWriteActivity again = open(intent);
        assertFalse(shown(again.findViewById(R.id.rl_msg_examine)));
    }

    @Test
    public void submitterViewsTheSentRecordReadOnly() {
        MainActivity main = writeRecord();
        sentRow(main).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With no action extra, the record opens for viewing only.
        assertNull(intent.getStringExtra("action"));

        RepairRecordWriteActivity record = open(intent);
        assertEquals("摩天轮", text(record, R.id.tv_name));
        assertEquals("2.0", text(record, R.id.tv_time_total_stop));
        assertFalse(shown(record.findViewById(R.id.rl_msg_examine)));
        // Text fields are not focusable, and the pickers have no click listeners.
        assertFalse(record.findViewById(R.id.tv_faultRsn).isFocusable());
        assertFalse(record.findViewById(R.id.tv_stop_time).hasOnClickListeners());

        // 提交人不是审核人：从审核入口打开也没有审核按钮
        intent.putExtra("action", "actionAudit");
        assertFalse(shown(open(intent).findViewById(R.id.rl_msg_examine)));

        ShadowToast.reset();
        // An id that matches no record toasts 维修记录不存在.
        Robolectric.buildActivity(RepairRecordWriteActivity.class, new Intent().putExtra("id", "none")).setup();
        assertEquals("维修记录不存在", waitToast());
    }

    @Test
    public void todoListShowsWhatWaitsForTheUserAndOpensIt() {
        writeRecord();
        MainActivity main = login("wanggang");
        // tv_floatation opens the to-do screen.
        main.findViewById(R.id.tv_floatation).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CurrentErrorActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CurrentErrorActivity> screen = Robolectric.buildActivity(CurrentErrorActivity.class, next).setup();
        CurrentErrorActivity todo = screen.get();
        View item = row((RecyclerView) todo.findViewById(R.id.swipe_target), 0);
        assertEquals("维修记录", text(item, R.id.tv_type));
        assertEquals("待审核", text(item, R.id.tv_node));
        assertEquals("摩天轮", text(item, R.id.tv_name));

        ShadowToast.reset();
        ((SwipeToLoadLayout) todo.findViewById(R.id.swipe_layout)).setLoadingMore(true);
        assertEquals("没有更多数据", waitToast());

        item.performClick();
        Intent audit = shadowOf(todo).getNextStartedActivity();
        assertEquals(RepairRecordWriteActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("actionAudit", audit.getStringExtra("action"));
        ShadowToast.reset();
        open(audit).findViewById(R.id.rl_msg_examine).performClick();
        assertEquals("维修记录审核成功", waitToast());

        // 审核完返回待办：重新加载后为空
        screen.pause().resume();
        waitUntil(() -> showsText(todo.getWindow().getDecorView(), "暂无待办事项"));
        assertEquals(0, ((RecyclerView) todo.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }
}
