/*
 * Base adapter for list widgets that keeps a list of items and a LayoutInflater built from the
 * given context, with subclasses supplying getView. getCount and getItem read the current list,
 * and setItems swaps in a whole list and tells attached views to redraw.
 */
package com.xc.teacher.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List列表数据适配器
 */

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;

    private List<T> items;

    public LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids never tell rows apart.
        return 0;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // The caller's list is kept as given, not copied.
        this.items = items;
        notifyDataSetChanged();
    }
}
