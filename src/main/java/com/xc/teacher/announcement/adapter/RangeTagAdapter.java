/*
 * Shows TagBean items as selectable tag rows. The base adapter calls onCreateViewHolder and
 * onBindItem, and these hand off to createHolder and bindTag. Each row's selected state follows
 * the bean's click flag, so after that flag changes, rebinding the row updates the view.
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
import com.xc.teacher.announcement.bean.TagBean;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.utils.StringEmptyUtils;

public class RangeTagAdapter extends BaseRecyclerAdapter<TagBean> {

    public RangeTagAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, TagBean tag, int position) {
        bindTag(holder, tag, position);
    }

    public void bindTag(BaseRecyclerAdapter.ViewHolder holder, TagBean bean, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.tvTag.setSelected(bean.isClick());
        // Shows blank text whenever StringEmptyUtils.isEmpty reports the tag as empty.
        vh.tvTag.setText(StringEmptyUtils.isEmpty(bean.getTag()) ? "" : bean.getTag());
        // Only position 0 has its compound drawables removed, and no branch here sets them for
        // other positions.
        if (position == 0) {
            vh.tvTag.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_range_tag, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
