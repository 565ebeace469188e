/*
 * RecyclerView adapter base that holds a list of items and a shared ViewHolder that binds its
 * fields with ButterKnife. onBindViewHolder passes each item to the subclass's onBindItem. When a
 * listener is set, it also wires click and long click on the row root to that listener. The add,
 * remove, set and clear helpers change the list and then call notifyDataSetChanged, so every
 * visible row rebinds after each edit. Subclasses still supply onCreateViewHolder.
 */
package com.xc.teacher.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器封装
 */

public abstract class BaseRecyclerAdapter<T>
        extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    protected Context context;

    public LayoutInflater inflater;

    protected List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取单个数据项
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, 0 for every row, unless a subclass overrides it.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        onBindItem(holder, getItem(position), position);
        // The listeners capture this bind's position. Because every edit through the helpers calls
        // notifyDataSetChanged, rows are bound again and the captured position stays current.
        if (itemListener != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(holder, position);
                }
            });
            holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(holder, position);
                    // Consumed, so no click fires when the finger is lifted.
                    return true;
                }
            });
        }
    }

    public abstract void onBindItem(ViewHolder holder, T item, int position);

    /**
     * 设置数据
     */
    public void setItems(List<T> items) {
        // The caller's list itself is kept, so clear, removeItem and addItem later change that
        // same list object.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 清除所有
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除指定位置的数据
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored instead of throwing; for example, position 3 in a
        // list of size 3.
        if (position < 0 || items.size() <= position) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        // Null items are dropped, so onBindItem never receives one added through these helpers.
        if (item == null) {
            return;
        }
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        if (item == null) {
            return;
        }
        // Unlike removeItem, this does not check the position: List.add accepts 0 up to size and
        // throws IndexOutOfBoundsException beyond that.
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> addItems) {
        // A null list is ignored; an empty list still triggers a redraw.
        if (addItems == null) {
            return;
        }
        items.addAll(addItems);
        notifyDataSetChanged();
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    private OnItemClickListener itemListener;

    public interface OnItemClickListener {

        void onItemClick(BaseRecyclerAdapter.ViewHolder holder, int position);

        void onItemLongClick(BaseRecyclerAdapter.ViewHolder holder, int position);
    }

    /**
     * Keeps the inflated root so the adapter can attach row listeners to it. ButterKnife binds the
     * annotated fields of the subclass holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public View getRootView() {
            return rootView;
        }
    }

}
