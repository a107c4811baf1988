/*
 * ListView adapter over a caller-supplied list. A null list shows as an empty list, and item ids
 * are the positions. Each row view comes from the subclass's getConvertView.
 */
package com.meltanix.xunjian.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器基类
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Kept by reference, so changes made through getLists appear after notifyDataSetChanged.
     */
    private List<T> lists;

    public MyBaseAdapter(Context context, List<T> lists) {
        this.context = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getLists() {
        return lists;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Not null-checked. ListView asks only for positions below getCount, which is 0 for a null
        // list.
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids change when items move and are not stable across data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(position, convertView, parent);
    }

    protected abstract View getConvertView(int position, View convertView, ViewGroup parent);
}
