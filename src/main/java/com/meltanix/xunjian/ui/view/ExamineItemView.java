/*
 * Editable inspection row that lets the user mark one item of an ExamineList as normal, abnormal
 * or not applicable and type a remark, saving each change to the local database at once. The list
 * keeps its items as a JSON array of ExamineDataBean, and pos picks the element this row owns.
 * setData() must run before any tap or edit, because it sets mExamineList and pos, stamps the
 * check id and title, saves the list and fills the controls. Each handler re-parses the stored
 * JSON, changes the element at pos, writes the JSON back and calls insertOrReplace, so edits from
 * other rows that hold the same ExamineList object are kept.
 */
package com.meltanix.xunjian.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.utils.StringUtils;
import com.meltanix.xunjian.dao.DaoManager;
import com.meltanix.xunjian.dao.ExamineList;
import com.meltanix.xunjian.dao.ExamineListDao;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDataBean;

import java.lang.reflect.Type;
import java.util.List;

public class ExamineItemView extends LinearLayout implements View.OnClickListener,TextWatcher{
    private ExamineListDao mListDao;
    private LayoutInflater inflater;
    private ExamineList mExamineList;
    /**
     * Index into the parsed JSON array; a value past its end makes dataBean.get(pos) throw.
     */
    private int pos = 0;
    /**
     * Each showDialog() overwrites it, and the cancel and ensure handlers dismiss whichever
     * dialog this row created last.
     */
    private AlertDialog dialog;
    private String remarks;
    /**
     * Parsed items, reassigned by setData(), onClick() and afterTextChanged(), and read by the
     * confirm handler of the dialog.
     */
    List<ExamineDataBean> dataBean;

    TextView tvExamineName;
    LinearLayout llNormal;
    LinearLayout llError;
    LinearLayout llNofit;
    ImageView ivExaminenormal;
    ImageView ivExamineError;
    ImageView ivExamineNofit;
    EditText etExamineRemark;
    public ExamineItemView(Context context) {
        super(context);
        mListDao = DaoManager.getIntance().getDaoSession(context).getExamineListDao();
        inflater = LayoutInflater.from(getContext());
        initView();
    }

    public ExamineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListDao = DaoManager.getIntance().getDaoSession(context).getExamineListDao();
        inflater = LayoutInflater.from(getContext());
        initView();
    }


    /**
     * examineList and mExamineList are the same object here, so both the id and the title land on
     * the entity that is saved before the element at pos is displayed.
     */
    public void setData(ExamineList examineList, String title,int pos,String id) {
        this.mExamineList = examineList;
        this.pos = pos;
        String message = examineList.getItem();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ExamineDataBean>>(){}.getType();
        dataBean = gson.fromJson(message,type);
        examineList.setCheckId(id);
        mExamineList.setTitle(title);
        mListDao.insertOrReplace(examineList);
        ExamineDataBean bean = dataBean.get(pos);
        tvExamineName.setText(bean.getItemName());
        initData(bean);
    }

    private void initView() {
        View root = inflater.inflate(R.layout.item_examine,this);
        tvExamineName = root.findViewById(R.id.tv_examine_name);
        llNormal = root.findViewById(R.id.ll_examine_normal);
        llError = root.findViewById(R.id.ll_examine_error);
        llNofit = root.findViewById(R.id.ll_examine_nofit);
        etExamineRemark = root.findViewById(R.id.et_examine_remark);
        ivExaminenormal = root.findViewById(R.id.iv_examine_normal);
        ivExamineError = root.findViewById(R.id.iv_examine_error);
        ivExamineNofit = root.findViewById(R.id.iv_examine_nofit);
        setListener();
    }

    /**
     * Selects at most one of the three status icons. An empty status clears all three, and an
     * unknown non-empty status leaves them as they were.
     */
    private void initData(ExamineDataBean bean) {

        String status = bean.getCheckStatus();
        if (!StringUtils.isEmpty(status)){
            if ("1".equals(status)){
                ivExaminenormal.setSelected(true);
                ivExamineError.setSelected(false);
                ivExamineNofit.setSelected(false);
            }else if ("2".equals(status)){
                ivExaminenormal.setSelected(false);
                ivExamineError.setSelected(true);
                ivExamineNofit.setSelected(false);
            }else if ("3".equals(status)){
                ivExaminenormal.setSelected(false);
                ivExamineError.setSelected(false);
                ivExamineNofit.setSelected(true);
            }
        }else{
            ivExaminenormal.setSelected(false);
            ivExamineError.setSelected(false);
            ivExamineNofit.setSelected(false);
        }
        remarks = bean.getRemark();
        if (!StringUtils.isEmpty(remarks)){
            // setText fires afterTextChanged(), which saves the same remark again; when both the
            // shown text and the stored remark are empty, nothing is written.
            etExamineRemark.setText(remarks);
        }else{
            etExamineRemark.setText("");
        }
    }

    private void setListener() {
        llNormal.setOnClickListener(this);
        llError.setOnClickListener(this);
        llNofit.setOnClickListener(this);
        etExamineRemark.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Re-parsing from the entity instead of reusing dataBean makes each write start from the
        // latest saved JSON.
        Gson gsons = new Gson();
        Type types = new TypeToken<List<ExamineDataBean>>(){}.getType();
        String messages = mExamineList.getItem();
        dataBean = gsons.fromJson(messages,types);
        String status;
        switch (v.getId()){
            case R.id.ll_examine_normal:
                status = "1";
                ivExaminenormal.setSelected(true);
                ivExamineError.setSelected(false);
                ivExamineNofit.setSelected(false);
                dataBean.get(pos).setCheckStatus(status);
                String item = new Gson().toJson(dataBean);
                mExamineList.setItem(item);
                mListDao.insertOrReplace(mExamineList);
                break;
            // The abnormal status is not set here; it is written only when the user confirms in
            // the dialog opened below.
            case R.id.ll_examine_error:
                String title = "谨慎操作提示";
                String message = "确认提交项目异常情况吗?";
                showDialog(getContext(),title,message);
                break;
            case R.id.ll_examine_nofit:
            status = "3";
                ivExaminenormal.setSelected(false);
                ivExamineError.setSelected(false);
                ivExamineNofit.setSelected(true);
                dataBean.get(pos).setCheckStatus(status);
                String item1 = new Gson().toJson(dataBean);
                mExamineList.setItem(item1);
                mListDao.insertOrReplace(mExamineList);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is saved only to clear a stored remark.
        String remark = etExamineRemark.getText().toString();
        Gson gsons = new Gson();
        Type types = new TypeToken<List<ExamineDataBean>>(){}.getType();
        String messages = mExamineList.getItem();
        dataBean = gsons.fromJson(messages,types);
        // Example: typing "a" saves "a". Deleting it gives empty text while "a" is still stored,
        // so "" is saved. A further empty change finds both empty and writes nothing.
        if (!StringUtils.isEmpty(remark) || !StringUtils.isEmpty(dataBean.get(pos).getRemark())){
            dataBean.get(pos).setRemark(remark);
            String item = new Gson().toJson(dataBean);
            mExamineList.setItem(item);
            mListDao.insertOrReplace(mExamineList);
        }
    }

    /**
     * Cancel only closes the dialog. Confirm stores status "2" at pos, selects only the error
     * icon, saves and closes. The confirm handler works on the dataBean parsed by the onClick()
     * call that opened the dialog.
     */
    public AlertDialog showDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = inflater.inflate(R.layout.dialog_error_hint, null);
        builder.setView(view);
        dialog = builder.create();

        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_message);
        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView tvEnsure = view.findViewById(R.id.tv_dialog_ensure);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { //取消
                dialog.dismiss();
            }
        });
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { //确认
                String status = "2";
                ivExaminenormal.setSelected(false);
                ivExamineError.setSelected(true);
                ivExamineNofit.setSelected(false);
                dataBean.get(pos).setCheckStatus(status);
                String item1 = new Gson().toJson(dataBean);
                mExamineList.setItem(item1);
                mListDao.insertOrReplace(mExamineList);
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
