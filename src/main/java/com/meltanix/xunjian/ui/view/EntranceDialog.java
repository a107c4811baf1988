/*
 * Builds and shows a bottom-anchored entry sheet with three navigation choices and a close button,
 * and handles their taps itself. showDialog() inflates the layout, creates and shows the
 * AlertDialog, sizes its window and routes every button to onClick(). Each choice starts an
 * activity from the stored context and then dismisses the sheet, while the close button only
 * dismisses. The dialog field is shared by showDialog(), onClick() and dismiss(), so showDialog()
 * must run before either of the others.
 */
package com.meltanix.xunjian.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.ui.activity.EntranceNoticeActivity;
import com.meltanix.xunjian.ui.activity.RepairRecordWriteActivity;
import com.meltanix.xunjian.ui.activity.WebActivity;

public class EntranceDialog implements View.OnClickListener{
    /**
     * Used both to build the dialog and to start every target activity, so it has to be a context
     * that can launch activities.
     */
    Context context;
    /**
     * Set only by showDialog() and null until then; each call to showDialog() replaces it with a
     * new dialog.
     */
    private AlertDialog dialog;

    public EntranceDialog(Context context) {
        this.context = context;
    }

    public AlertDialog showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_entrance,null);

        TextView mTvEntranceTransfer = view.findViewById(R.id.tv_entrance_transfer);
        TextView mTvEntranceRecord = view.findViewById(R.id.tv_entrance_record);
        TextView mTvEntranceNotice = view.findViewById(R.id.tv_entrance_notice);
        ImageView mIvEntranceClose = view.findViewById(R.id.iv_entrance_close);

        builder.setView(view);
        dialog = builder.create();
        Window window = dialog.getWindow();
        dialog.show();
        // Sizing is applied after show(): the window spans the full width, takes its content's
        // height, sits at the bottom edge and has a transparent background behind the inflated
        // layout.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);

        mTvEntranceTransfer.setOnClickListener(this);
        mTvEntranceRecord.setOnClickListener(this);
        mTvEntranceNotice.setOnClickListener(this);
        mIvEntranceClose.setOnClickListener(this);

        return  dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_entrance_transfer:         //故障转报
                Intent intentTransfer = new Intent(context,WebActivity.class);
                // The web screen gets its address in the "url" extra, built as the base server
                // from UrlConstant followed by a fixed path.
                intentTransfer.putExtra("url", UrlConstant.getBaseServer() + "a/check/faultturn/octFaultTransfer/applyform");
                context.startActivity(intentTransfer);
                // Dismissing after startActivity means no sheet is left open when the user comes
                // back.
                dialog.dismiss();
                break;
            case R.id.tv_entrance_record:         //维修记录
                Intent intentRecord = new Intent(context,RepairRecordWriteActivity.class);
                // The record screen is opened with "actionCommit" in its "action" extra, the only
                // value this dialog ever sends.
                intentRecord.putExtra("action","actionCommit");
                context.startActivity(intentRecord);
                dialog.dismiss();
                break;
            case R.id.tv_entrance_notice:         //信息公告
                Intent noticeIntent = new Intent(context,EntranceNoticeActivity.class);
                context.startActivity(noticeIntent);
                dialog.dismiss();
                break;
            case R.id.iv_entrance_close:      //关闭弹窗
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Requires a prior showDialog(), because the dialog field is still null before that.
     */
    public void dismiss(){
        dialog.dismiss();
    }
}
