/*
 * Adapts a flat list of StartManBean into a two-level contact tree, where each bean's type picks
 * its row kind: 1 for a group header and 2 for a swipeable contact row. Header rows forward expand
 * taps to the ExpandClickListener set by setClick. Contact rows forward dial and follow events to
 * the listeners set by setDialPhoneListener and setClickStart. The list is held by reference and
 * exposed through getList.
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
import com.meltanix.xunjian.common.customview.treeview.ItemDataClickListener;
import com.meltanix.xunjian.common.customview.treeview.ParentViewHolder;
import com.meltanix.xunjian.mvp.entity.StartManBean;
import com.meltanix.xunjian.ui.listener.DialPhoneListener;
import com.meltanix.xunjian.ui.listener.StartListener;

import java.util.List;

public class OrgAndStrAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    ExpandClickListener listener;


    StartListener startListener;

    private DialPhoneListener mPhoneListener;

    public void setDialPhoneListener(DialPhoneListener mPhoneListener) {
        this.mPhoneListener = mPhoneListener;
    }

    public void setClick(ExpandClickListener listener) {
        this.listener = listener;
    }

    public void setClickStart(StartListener startListener) {
        this.startListener = startListener;
    }

    Context context;

    List<StartManBean> list;

    public List<StartManBean> getList() {
        return list;
    }

    /**
     * Overwritten with the bean at the position being bound on every onBindViewHolder call, so it
     * holds only the most recently bound bean.
     */
    StartManBean manBean;

    public OrgAndStrAdapter(Context context, List<StartManBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder holder;
        // Type 1 gives a header holder, and type 2 a contact holder built from a DragItem of the
        // contact layout and swipe menu; any other type also gets a header holder.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_recycler_parent, null);
                holder = new ParentViewHolder(view);
                break;
            case 2:
                view = View.inflate(context, R.layout.item_com_start, null);
                View menuView = View.inflate(context, R.layout.swipemenu, null);
                holder = new ChildViewHolder(new DragItem(view, menuView));
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_recycler_parent, null);
                holder = new ParentViewHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        manBean = list.get(position);
        // Binding switches on the same type used at creation, so each holder is cast to the class
        // made for it. A type other than 1 or 2 gets a header holder in onCreateViewHolder but is
        // left unbound here.
        switch (getItemViewType(position)) {
            case 1:
                final ParentViewHolder parentHolder = (ParentViewHolder) holder;
                // The header is bound with the whole list and its position, not just its own bean.
                parentHolder.bindView(list, position);
                parentHolder.setExpandListener(new ItemDataClickListener() {
                    @Override
                    public void click(int position) {
                        // The position forwarded is the one the header holder passes to click, and
                        // the tap is dropped if no listener is set.
                        if (listener != null) {
                            listener.expandClick(position);
                        }
                    }
                });
                break;
            case 2:
                ChildViewHolder textViewHolder = (ChildViewHolder) holder;
                textViewHolder.bindView(manBean, position, context);
                textViewHolder.setDialPhoneListener(new DialPhoneListener() {
                    @Override
                    public void dialPhone(String number) {
                        if (mPhoneListener != null) {
                            // Unlike the dial path in MyDepAdapter, the number supplied by the
                            // holder is passed on as is.
                            mPhoneListener.dialPhone(number);
                        }
                    }
                });
                textViewHolder.setStartListener(new StartListener() {
                    @Override
                    public void setStart(String flag, String contactId, int position) {
                        if (startListener != null) {
                            startListener.setStart(flag, contactId, position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean's type is used directly as the view type: a bean with type 2 is created and
        // bound as a contact row.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ExpandClickListener {
        void expandClick(int position);
    }
}
