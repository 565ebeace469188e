/*
 * Renders the rows of a publish-range picker and passes taps to a RangeListener instead of
 * changing any state itself. rangeType decides which callbacks a tap can reach; it is "roletype",
 * "grade" or "class". The listener also supplies each row's count text. Each Range item supplies
 * its view type, its all flag and whether it has a lower level, and these drive the selected state
 * and visibility of the row's views. The adapter never modifies a Range, so a tap changes what is
 * shown only after the listener updates the data and the row is bound again.
 */
package com.xc.teacher.announcement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.announcement.bean.Range;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.utils.StringEmptyUtils;

public class PublicRangeAdapter extends BaseRecyclerAdapter<Range> {

    /**
     * May be null. Every use checks it, and with no listener taps do nothing.
     */
    private RangeListener listener;
    /**
     * Compared with literal strings; any other value, null included, makes every tap a no-op.
     */
    private String rangeType;

    public PublicRangeAdapter( Context context, RangeListener listener,String rangeType) {
        super(context);
        this.listener = listener;
        this.rangeType = rangeType;
    }

    public String getRangeType() {
        return rangeType;
    }

    /**
     * The click listeners read this field when tapped, not when bound, so a new value affects
     * existing rows immediately.
     */
    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is inflated; any other type returns null here.
        PublicRangeAdapter.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.item_range, parent, false);
                viewHolder = new PublicRangeAdapter.ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindItem( BaseRecyclerAdapter.ViewHolder holder, final Range range, final int position) {
        // The type is read from the item again so that the cast below matches the holder built in
        // onCreateViewHolder.
        switch (PublicRangeAdapter.this.getItemViewType(position)) {
            case 0:
                PublicRangeAdapter.ViewHolder viewHolder = (PublicRangeAdapter.ViewHolder) holder;
                if (listener != null) {
                    // The count text for a row comes from the listener, by position.
                    viewHolder.rangeNumber.setText(listener.getNumberText(position));
                }


                viewHolder.rangeName.setText(StringEmptyUtils.isEmpty(range.getName()) ?
                        "":range.getName());
                // The name is marked selected exactly when the range is flagged as all.
                viewHolder.rangeName.setSelected(range.isAll());
                // Grade and class taps report the inverse of isAll at bind time, so a row bound
                // with isAll false reports true; role taps pass only the position.
                viewHolder.rangeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && "roletype".equals(rangeType)) {
                            listener.onRoleToggled(position);
                        } else if (listener != null && "grade".equals(rangeType)) {
                            listener.onGradeToggled(position, !range.isAll());
                        } else if (listener != null && "class".equals(rangeType)) {
                            listener.onClassToggled(position, !range.isAll());
                        }
                    }
                });
                // Selected only when the row has a lower level and is not marked all.
                viewHolder.subordinateStatus.setSelected(!range.isAll() && range.isIslowerlevel());
                // Role rows without a lower level hide both the status view and line1.
                if ("roletype".equals(rangeType)) {
                    if (!range.isIslowerlevel()) {
                        viewHolder.subordinateStatus.setVisibility(View.GONE);
                        viewHolder.line1.setVisibility(View.GONE);
                    }
                }
                // A recycled row may come from one that hid them; rows with lower levels show both.
                if (range.isIslowerlevel()) {
                    viewHolder.subordinateStatus.setVisibility(View.VISIBLE);
                    viewHolder.line1.setVisibility(View.VISIBLE);
                }
                // A subordinate tap reaches the listener only for role or grade rows that have a
                // lower level and were not all at bind time; class rows never call it.
                viewHolder.subordinateStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && "roletype".equals(rangeType) && range.isIslowerlevel() && !range.isAll()) {
                            listener.onRoleSubordinateClick(position);
                        } else if (listener != null && "grade".equals(rangeType) && range.isIslowerlevel() && !range.isAll()) {
                            listener.onGradeSubordinateClick(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each Range, so a row is shown only when its getType returns 0.
        return getItem(position).getType();
    }

    /**
     * Every position passed to these methods is the adapter position captured when the row was
     * bound.
     */
    public interface RangeListener {
        String getNumberText(int position);

        void onRoleToggled(int position);

        void onGradeToggled(int position, boolean isAll);

        void onClassToggled(int position, boolean isAll);

        void onRoleSubordinateClick(int position);

        void onGradeSubordinateClick(int position);
    }


    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.range_name)
        TextView rangeName;
        @BindView(R.id.range_number)
        TextView rangeNumber;
        @BindView(R.id.subordinate_status)
        TextView subordinateStatus;
        @BindView(R.id.line1)
        View line1;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
