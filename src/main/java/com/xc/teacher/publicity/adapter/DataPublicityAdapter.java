/*
 * Maps each StudentBean to a RecyclerView row with one of two layouts. getItemViewType picks the
 * view type, onCreateViewHolder inflates the matching layout into a RowHolder or an EmptyHolder,
 * and onBindItem fills the holder according to its class. The detailMode flag is shared by every
 * row, and changing it rebinds the whole list.
 */
package com.xc.teacher.publicity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.publicity.bean.StudentBean;

/**
 * 数据公示的学生列表：姓名、学号，详情模式（结果公示阶段）另显示等级。type 为 -1 的条目显示空列表占位。
 */
public class DataPublicityAdapter extends BaseRecyclerAdapter<StudentBean> {

    /**
     * Serves both as the item type that marks a placeholder and as the view type returned for it;
     * every other item maps to view type 0.
     */
    private static final int TYPE_EMPTY = -1;

    private boolean detailMode;

    public DataPublicityAdapter(Context context) {
        super(context);
    }

    /**
     * 是否显示等级列
     */
    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType() == TYPE_EMPTY ? TYPE_EMPTY : 0;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(inflater.inflate(R.layout.item_empty, parent, false));
        }
        return new RowHolder(inflater.inflate(R.layout.item_data_publicity, parent, false));
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, StudentBean item, int position) {
        // The holder's class decides the branch. It always matches the item, because
        // onCreateViewHolder built the holder from the same view type.
        if (holder instanceof EmptyHolder) {
            EmptyHolder vh = (EmptyHolder) holder;
            vh.logo.setImageResource(R.drawable.empty_notice);
            vh.descView.setText(R.string.empty_data);
            return;
        }
        RowHolder vh = (RowHolder) holder;
        // Null fields become empty text, so a recycled row never keeps the previous student's
        // values.
        vh.nameView.setText(item.getName() == null ? "" : item.getName());
        vh.rosterNoView.setText(item.getRosterNo() == null ? "" : item.getRosterNo());
        vh.levelView.setText(item.getLevel() == null ? "" : item.getLevel());
        // GONE rather than INVISIBLE, so outside detail mode the level column takes no space in
        // the row.
        vh.levelView.setVisibility(detailMode ? View.VISIBLE : View.GONE);
    }

    static class RowHolder extends BaseRecyclerAdapter.ViewHolder {
        TextView nameView;
        TextView rosterNoView;
        TextView levelView;

        RowHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            rosterNoView = (TextView) itemView.findViewById(R.id.tv_roster_no);
            levelView = (TextView) itemView.findViewById(R.id.tv_level);
        }
    }

    static class EmptyHolder extends BaseRecyclerAdapter.ViewHolder {
        ImageView logo;
        TextView descView;

        EmptyHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.logo);
            descView = (TextView) itemView.findViewById(R.id.desc_view);
        }
    }
}
