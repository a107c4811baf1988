/*
 * Adapts a flat list of StartManBean contacts into swipeable rows. Each row is a DragItem pairing
 * the contact layout with a swipe menu, wrapped in a ChildViewHolder. Dial and follow events from
 * the holder are forwarded to the listeners set through setDialPhoneListener and depStartListener.
 * Either listener may be unset, in which case its event is dropped.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.customview.DragItem;
import com.meltanix.xunjian.common.customview.treeview.BaseViewHolder;
import com.meltanix.xunjian.common.customview.treeview.ChildViewHolder;
import com.meltanix.xunjian.mvp.entity.StartManBean;
import com.meltanix.xunjian.ui.listener.DialPhoneListener;
import com.meltanix.xunjian.ui.listener.StartListener;

import java.util.List;

public class MyDepAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    List<StartManBean> depList;

    private StartListener mListener;

    private DialPhoneListener mPhoneListener;

    /**
     * 关注
     */
    public void depStartListener(StartListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 拨号
     */
    public void setDialPhoneListener(DialPhoneListener mPhoneListener) {
        this.mPhoneListener = mPhoneListener;
    }

    private String state;

    public MyDepAdapter(Context context, List<StartManBean> depList) {
        this.context = context;
        this.depList = depList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both views are inflated with no parent, so the root layout params from XML are not
        // applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_com_start, null);
        View menuView = LayoutInflater.from(context).inflate(R.layout.swipemenu, null);
        return new ChildViewHolder(new DragItem(view, menuView));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ChildViewHolder textViewHolder = (ChildViewHolder) holder;
        // The holder receives the bean, its position and the context, and fills the row from them.
        textViewHolder.bindView(depList.get(position), position, context);
        textViewHolder.setDialPhoneListener(new DialPhoneListener() {
            @Override
            public void dialPhone(String number) {
                if (mPhoneListener != null) {
                    // The number passed by the holder is ignored; the mobile of the bean at the
                    // bind-time position is dialed instead.
                    mPhoneListener.dialPhone(depList.get(position).getMobile());
                }
            }
        });
        textViewHolder.setStartListener(new StartListener() {
            @Override
            public void setStart(String state, String contactId, int position) {
                if (mListener != null) {
                    // Follow events pass through unchanged, including the state, contact id and
                    // position the holder reports.
                    mListener.setStart(state, contactId, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return depList.size();
    }

}
