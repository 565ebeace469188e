/*
 * Shows a plain list of class names, one TextView per row. Items are raw Strings: onBindItem casts
 * each one and bindClassName writes it into the row. onCreateViewHolder inflates the same single
 * row layout for every position.
 */
package com.xc.teacher.announcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.utils.StringEmptyUtils;

public class SeeRangeAdapter extends BaseRecyclerAdapter {

    public SeeRangeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, Object o, int position) {
        // Any item that is not a String makes this cast throw ClassCastException, so the list must
        // hold only Strings.
        bindClassName(holder, (String) o, position);
    }

    public void bindClassName(BaseRecyclerAdapter.ViewHolder holder, String bean, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Text that StringEmptyUtils treats as empty is shown blank.
        vh.className.setText(StringEmptyUtils.isEmpty(bean) ? "" : bean);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_see_range, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.class_name)
        TextView className;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
