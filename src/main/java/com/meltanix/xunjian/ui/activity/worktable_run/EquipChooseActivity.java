/*
 * Screen where the user picks a date, an area and a project before starting a check. onCreate sets
 * today's date, builds two lists and asks the presenter for areas. showAreas fills the area list
 * and requests the first area's projects, and showPrograms fills the project list. Tapping an area
 * cancels pending work and requests that area's projects. Begin checks that all three choices are
 * set and that the date is not later than today, then sends runDate and the project id to the
 * presenter. showRunStatus opens the record detail screen, and either outcome closes this screen.
 */
package com.meltanix.xunjian.ui.activity.worktable_run;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseRecyclerAdapter;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.DividerColorItemDecoration;
import com.meltanix.xunjian.common.customview.picker.DatePickerDialog;
import com.meltanix.xunjian.common.customview.picker.IPicker;
import com.meltanix.xunjian.common.utils.DialogUtil;
import com.meltanix.xunjian.common.utils.DisplayUtils;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.presenter.EquipChoosePresenter;
import com.meltanix.xunjian.mvp.view.EquipChooseContract;
import com.meltanix.xunjian.ui.adapter.EquipChooseAreaAdapter;
import com.meltanix.xunjian.ui.adapter.EquipChooseProgramAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EquipChooseActivity extends MvpActivity<EquipChoosePresenter> implements EquipChooseContract.View {

    @Bind(R.id.tv_choose_date)
    TextView tvChooseDate;
    @Bind(R.id.ll_choose_date)
    LinearLayout llChooseDate;
    @Bind(R.id.rv_area)
    RecyclerView rvArea;
    @Bind(R.id.rv_area_item)
    RecyclerView rvAreaItem;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeLayout;
    @Bind(R.id.tv_begin_check)
    TextView tvBeginCheck;

    /**
     * Area list on the left; its click handler drives which projects load into mProgramAdapter.
     */
    private EquipChooseAreaAdapter mAreaAdapter;
    private EquipChooseProgramAdapter mProgramAdapter;

    /**
     * Date chosen for the check, in yyyy-MM-dd form; the begin button parses it with that pattern.
     */
    private String runDate = "";
    /**
     * Project picked from the list; it is reset to null whenever a different area is tapped, so a
     * project from an older area is never sent.
     */
    private ProgramBean currentProgram;
    /**
     * Area whose projects are shown; set from the first area loaded and then from each area tap.
     */
    private String currentAreaId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_equip_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("选择项目");
        setBack();

        // Same pattern and locale as the one that onClick parses runDate with.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String time = df.format(new Date());
        tvChooseDate.setText(time);
        runDate = time;

        mAreaAdapter = new EquipChooseAreaAdapter(this, new ArrayList<AreaBean>());
        LinearLayoutManager areaManager = new LinearLayoutManager(this);
        areaManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArea.setLayoutManager(areaManager);
        final DividerColorItemDecoration areaDivider = new DividerColorItemDecoration();
        areaDivider.setDividerHeight(1);
        areaDivider.setDividerColor(Color.parseColor("#d1d1d1"));
        rvArea.addItemDecoration(areaDivider);
        rvArea.setAdapter(mAreaAdapter);

        mProgramAdapter = new EquipChooseProgramAdapter(this, new ArrayList<ProgramBean>());
        LinearLayoutManager programManager = new LinearLayoutManager(this);
        areaManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAreaItem.setLayoutManager(programManager);
        final DividerColorItemDecoration divider = new DividerColorItemDecoration();
        // A 25 dp gap between project rows, converted to pixels: at a density of 2.0 it is 50 px.
        divider.setDividerHeight((int) (25 * DisplayUtils.getDensity(this)));
        // Colour 0 is fully transparent, so the gap is empty space rather than a line.
        divider.setDividerColor(0);
        rvAreaItem.addItemDecoration(divider);
        rvAreaItem.setAdapter(mProgramAdapter);

        mAreaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Stops any pending request before a new area's projects are asked for, then
                // clears the project selection, because the old projects no longer belong to the
                // chosen area.
                mPresenter.cancel();
                mProgramAdapter.setCurrentSelect(-1);
                currentProgram = null;
                AreaBean item = mAreaAdapter.getLists().get(pos);
                currentAreaId = item.getAreaid();
                mAreaAdapter.setCurrentSelect(pos);
                //请求项目item
                DialogUtil.showLoading(mActivity, "加载中...", false);
                mPresenter.requestProgram(currentAreaId);
            }
        });

        mProgramAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                mProgramAdapter.setCurrentSelect(pos);
                currentProgram = mProgramAdapter.getLists().get(pos);
            }
        });

        // Only areas are requested here; projects follow from showAreas once the first area is
        // known.
        mPresenter.requestArea();


        mSwipeLayout.setRefreshEnabled(false);
        tvBeginCheck.setOnClickListener(this);
        llChooseDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_choose_date:
                openDateDialog(llChooseDate);

                break;
            case R.id.tv_begin_check:

                // All three choices must be present; if any is missing, only a toast is shown and
                // nothing is sent.
                if (StringUtils.isEmpty(runDate) || currentProgram == null || TextUtils.isEmpty(currentAreaId)) {
                    ToastUtil.show(this, "检查选项未选择完全");
                    return;
                }

                // 选择的日期不能晚于今天
                SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date = new Date();
                String currentTime = mDateFormat.format(date);

                long time, chooseTime;
                try {
                    time = mDateFormat.parse(currentTime).getTime();
                    chooseTime = mDateFormat.parse(runDate).getTime();

                    if (chooseTime > time) {
                        ToastUtil.show(this, "选择检查的日期不能大于今天的日期");
                        return;
                    }

                    mPresenter.check(runDate, currentProgram.getId());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                break;
            default:
                break;
        }

    }


    @Override
    protected EquipChoosePresenter createPresenter() {
        return new EquipChoosePresenter(this);
    }


    // 打开日期弹窗
    private void openDateDialog(final LinearLayout llChooseDate) {
        final DatePickerDialog dialog = new DatePickerDialog();

        dialog.setConfirmClickListener(new IPicker.OnConfirmClickListener() {
            @Override
            public void onClick(String value) {
                runDate = value;
                tvChooseDate.setText(value);
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new IPicker.OnCancelClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * A null or empty list leaves the area list and currentAreaId as they were. Otherwise the
     * first area becomes current and its projects are requested before the adapter is refilled.
     */
    @Override
    public void showAreas(List<AreaBean> lists) {
        if (lists != null && lists.size() > 0) {
            currentAreaId = lists.get(0).getAreaid();
            mPresenter.requestProgram(currentAreaId);
            mAreaAdapter.getLists().clear();
            mAreaAdapter.getLists().addAll(lists);
            mAreaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the loading dialog shown on an area tap. A null list shows a toast and leaves the
     * project list empty, while an empty list clears it without a message.
     */
    @Override
    public void showPrograms(List<ProgramBean> lists) {
        // 让对话框消失
        DialogUtil.dismissDialog();

        mProgramAdapter.getLists().clear();

        if (lists == null) {
            ToastUtil.show(this, "该区域暂无项目");
        } else {
            mProgramAdapter.getLists().addAll(lists);
        }

        mProgramAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAreasFail(String msg) {
        DialogUtil.dismissDialog();
    }

    @Override
    public void showProgramsFail(String msg) {
        DialogUtil.dismissDialog();
    }

    /**
     * Opens the record detail for the chosen date, area and project with empty strings in the
     * first and third places, then closes this screen so Back does not return to it.
     */
    @Override
    public void showRunStatus() {
        if (currentProgram == null || TextUtils.isEmpty(currentAreaId))
            return;

        RunRecordDetailActivity.openActivity(this,
                "", runDate, "",
                currentProgram.getId(),
                currentAreaId,
                currentProgram.getName());

        finish();
    }

    /**
     * On failure the message is shown and this screen is closed as well.
     */
    @Override
    public void showRunStatusFail(String msg) {
        ToastUtil.show(this, msg);
        finish();

    }
}
