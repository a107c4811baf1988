/*
 * Screen where the user picks a check type, an equipment item from per-area lists and a date
 * before a check begins. On create, CheckAreaPresenter fetches the areas, and showCheckAreaSuccess
 * builds one ChooseCheckView per area into mLlAreaProgram. Clicks on the type buttons, the date
 * row and the item rows fill checkType, checkDate and equipId. Pressing begin checks these values
 * and then asks EquipIsExistPresenter. Its success callback opens ExamineListActivity for type "4"
 * or BeforeElectrifyActivity otherwise; both success and failure finish this screen.
 */
package com.meltanix.xunjian.ui.activity.worktable_check;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.MvpActivity;
import com.meltanix.xunjian.common.customview.picker.DatePickerDialog;
import com.meltanix.xunjian.common.customview.picker.IPicker;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.presenter.CheckAreaPresenter;
import com.meltanix.xunjian.mvp.presenter.EquipIsExistPresenter;
import com.meltanix.xunjian.mvp.view.CheckAreaContact;
import com.meltanix.xunjian.mvp.view.EquipIsExistContact;
import com.meltanix.xunjian.ui.adapter.CheckProgramAdapter;
import com.meltanix.xunjian.ui.view.ChooseCheckView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChooseCheckActivity extends MvpActivity<CheckAreaPresenter> implements CheckAreaContact
        .View,
        EquipIsExistContact.View{

    @Bind(R.id.tv_everyday_check)
    TextView         mTvEverydayCheck;
    @Bind(R.id.tv_weekday_check)
    TextView         mTvWeekdayCheck;
    @Bind(R.id.tv_month_check)
    TextView         mTvMonthCheck;
    @Bind(R.id.tv_examine_check)
    TextView         mTvExamineCheck;
    @Bind(R.id.ll_area_program)
    LinearLayout     mLlAreaProgram;
    @Bind(R.id.tv_begin_check)
    TextView         mTvBeginCheck;
    @Bind(R.id.tv_choose_date)
    TextView         tvChooseDate;
    @Bind(R.id.ll_choose_date)
    LinearLayout     llChooseDate;
    /**
     * Set to "1" through "4" by the four type buttons in onClick; it stays empty until one is
     * tapped, which blocks begin.
     */
    String checkType = "";  //检查类型
    /**
     * Null until an item row in any area is clicked; set together with equipName in the item
     * listener.
     */
    private String equipId;
    private String equipName = "";
    /**
     * Defaults to today in onCreate and is replaced by the picker's value. Begin parses it as
     * yyyy-MM-dd, and a value in another pattern throws there, so nothing is requested.
     */
    private String checkDate = "";
    String checkId = "";
    /**
     * Built in onCreate with this activity as its view, separately from the mPresenter returned by
     * createPresenter.
     */
    private EquipIsExistPresenter existPresenter;

    @Override
    public int getContentViewId(){
        return R.layout.activity_choose_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTitle("开始检查");
        setBack();
        // Today's date is shown and stored as checkDate, so begin works without the picker ever
        // being opened.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String time = df.format(new Date());// new Date()为获取当前系统时间
        tvChooseDate.setText(time);
        checkDate = time;

        // All six clickable views are routed to this activity's onClick, which dispatches on the
        // view id.
        mTvEverydayCheck.setOnClickListener(this);
        mTvWeekdayCheck.setOnClickListener(this);
        mTvMonthCheck.setOnClickListener(this);
        mTvExamineCheck.setOnClickListener(this);
        llChooseDate.setOnClickListener(this);
        mTvBeginCheck.setOnClickListener(this);
        existPresenter = new EquipIsExistPresenter(this);

        /* 请求检查区域项目列表数据 */
        mPresenter.requestCheckArea();
    }

    @Override
    protected CheckAreaPresenter createPresenter(){
        return new CheckAreaPresenter(this);
    }

    @Override
    public void showCheckAreaSuccess(List<AreaBean> bean){
        // A null or empty list leaves mLlAreaProgram with no children, so no item can be picked
        // and begin keeps showing the incomplete toast.
        if(bean == null || bean.size() == 0)return;
        for(int i = 0; i < bean.size(); i++) {
            final ChooseCheckView checkView = new ChooseCheckView(this);
            // Held as a final local for each loop pass, so each title listener below requests its
            // own area.
            final String areaId = bean.get(i).getAreaid();
            // Only the first area loads its items right away, through the two-argument getData;
            // the other areas load when their title is clicked.
            if (i == 0){
                checkView.getData(areaId, i);
             }
            String areaName = bean.get(i).getAreaname();
            checkView.setTitle(areaName, i);
           /* 集合中现有数据的title的点击事件请求网络数据，展开内容 */
            checkView.setOnClick(new ChooseCheckView.OnTitleClickListener() {
                @Override
                public void click(){
                    checkView.getData(areaId);

                }
            });
          /* 设置点击列表item的事件 */
            checkView.setListener(new CheckProgramAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id, String name){
                    equipId = id;
                    equipName = name;
                    checkView.setSelect(position);
                    // Picking an item clears the selections in every other area, so only one piece
                    // of equipment stays selected. Areas are matched by title, so two areas with
                    // the same title both keep their selections, and children with an empty title
                    // are skipped.
                    String title = checkView.getTitle();
                    int childCount = mLlAreaProgram.getChildCount();
                    for(int j = 0; j < childCount; j++) {
                        // The cast requires every child of mLlAreaProgram to be a ChooseCheckView.
                        ChooseCheckView areaView = (ChooseCheckView) mLlAreaProgram.getChildAt(j);
                        String areaTitle = areaView.getTitle();
                        if (StringUtils.isEmpty(areaTitle)){continue;}
                        if (!areaTitle.equals(title)){
                            areaView.disSelectedAll();
                        }
                    }
                }
            });
            // Views are appended in list order, so index i on screen matches index i in the list.
            mLlAreaProgram.addView(checkView);
        }
    }

    @Override
    public void showCheckAreaFail(String msg){
        // Only a toast is shown; the screen stays open with no area lists.
        ToastUtil.show(this, msg);
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        // The four type buttons act as a radio group. Each case selects its own view, deselects
        // the other three and stores its code; for example, tapping month sets checkType to "3".
        switch (v.getId()){
            case R.id.ll_choose_date:
                openDateDialog(llChooseDate);
                break;
            case R.id.tv_everyday_check:
                mTvEverydayCheck.setSelected(true);
                mTvWeekdayCheck.setSelected(false);
                mTvMonthCheck.setSelected(false);
                mTvExamineCheck.setSelected(false);
                checkType = "1";
                break;
            case R.id.tv_weekday_check:
                mTvEverydayCheck.setSelected(false);
                mTvWeekdayCheck.setSelected(true);
                mTvMonthCheck.setSelected(false);
                mTvExamineCheck.setSelected(false);
                checkType = "2";
                break;
            case R.id.tv_month_check:
                mTvEverydayCheck.setSelected(false);
                mTvWeekdayCheck.setSelected(false);
                mTvMonthCheck.setSelected(true);
                mTvExamineCheck.setSelected(false);
                checkType = "3";
                break;
            case R.id.tv_examine_check:
                mTvEverydayCheck.setSelected(false);
                mTvWeekdayCheck.setSelected(false);
                mTvMonthCheck.setSelected(false);
                mTvExamineCheck.setSelected(true);
                checkType = "4";
                break;
            case R.id.tv_begin_check:
                // All three of date, type and item are required, even though the toast text
                // mentions only the type.
                if (StringUtils.isEmpty(checkDate)||StringUtils.isEmpty(checkType)
                        || StringUtils.isEmpty(equipId)){
                    ToastUtil.show(this, "检查类型未选择完全");
                }else {
                    // Today is formatted and parsed back, so both sides are midnight values of
                    // whole days. A date one day after today is rejected, while today itself
                    // passes because the comparison is strict.
                    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale
                            .CHINA);
                    Date date = new Date();
                    String currentTime = mDateFormat.format(date);
                    try {
                        long time = mDateFormat.parse(currentTime).getTime();
                        long chooseTime = mDateFormat.parse(checkDate).getTime();
                        if (chooseTime > time) {
                            ToastUtil.show(this, "选择检查的日期不能大于今天的日期");
                        }else {
                            existPresenter.requestEquipIsExist(equipId, checkDate, checkType);
                        }
                    } catch (ParseException e) {
                        // A parse failure is only printed, so the user sees no response to the
                        // press.
                        e.printStackTrace();
                    }


                }
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a DatePickerDialog. Confirm stores the picked value as checkDate and on screen, so the
     * next begin press uses it; cancel only dismisses the dialog.
     */
    private void openDateDialog(LinearLayout llChooseDate){
        final DatePickerDialog dialog = new DatePickerDialog();
        dialog.setConfirmClickListener(new IPicker.OnConfirmClickListener() {
            @Override
            public void onClick(String value) {
                checkDate = value;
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

    @Override
    public void showEquipIsExistSuccess(){
        // Type "4" opens ExamineListActivity with action fromChoose, which that screen uses to
        // fetch the list from the server. The other types open BeforeElectrifyActivity with
        // checkType added. Both routes carry the same four extras.
        if("4".equals(checkType)){
            Intent intent = new Intent(this, ExamineListActivity.class);
            intent.putExtra("checkId", checkId);
            intent.putExtra("checkDate", checkDate);
            intent.putExtra("equipId", equipId);
            intent.putExtra("equipName", equipName);
            intent.setAction("fromChoose");
            startActivity(intent);

        }else {
            Intent intent = new Intent(this, BeforeElectrifyActivity.class);
            intent.putExtra("checkId", checkId);
            intent.putExtra("checkDate", checkDate);
            intent.putExtra("equipId", equipId);
            intent.putExtra("equipName", equipName);
            intent.putExtra("checkType", checkType);
            startActivity(intent);
        }
        // Finishing here means back from the next screen does not return to this one.
        finish();
    }

    @Override
    public void showEquipIsExistFail(String msg){
        ToastUtil.show(this, msg);
        // Failure also closes the screen, so choosing again means reopening it.
        finish();
    }

}
