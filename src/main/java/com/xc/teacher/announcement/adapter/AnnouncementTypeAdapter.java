/*
 * Shows announcement type names, one plain string per row. Each row is inflated from
 * item_announcement_type, and its holder's tvName is filled by the matching binding class. Binding
 * a row sets that text to the string for the position, unchanged.
 */
package com.xc.teacher.announcement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;

/**
 * 活动通知类型适配器
 */
public class AnnouncementTypeAdapter extends BaseRecyclerAdapter<String> {

    public AnnouncementTypeAdapter( Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_announcement_type, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind overwrites the text, so recycled rows never show a stale name.
     */
    @Override
    public void onBindItem( BaseRecyclerAdapter.ViewHolder viewHolder, String typeName,
                                  int position) {
        ((ViewHolder) viewHolder).tvName.setText(typeName);
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
