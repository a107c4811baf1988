/*
 * RecyclerView adapter that inflates getLayoutId(viewType) into a BaseViewHolder, passes the item
 * at each position to bindData, and forwards row clicks to an optional listener. The adapter keeps
 * the caller's list rather than a copy, so item counts and binding follow changes the caller makes
 * to it.
 */
package com.meltanix.xunjian.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView适配器基类：子类给出布局和绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    private List<T> mLists;
    private OnItemClickListener mListener;

    public BaseRecyclerAdapter(Context context, List<T> lists) {
        this.mContext = context;
        this.mLists = lists;
    }

    /**
     * 返回构造时传入的同一个列表，调用方直接修改后再notify
     */
    public List<T> getLists() {
        return mLists;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        bindData(holder, mLists.get(position), position);
        // Each bind replaces the row's click listener. The listener reports the position this bind
        // received.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (mListener != null) {
                    mListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * 还没有数据时列表可能为null
     */
    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder holder, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
