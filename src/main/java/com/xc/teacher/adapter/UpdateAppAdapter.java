/*
 * Shows a list of plain strings, one TextView row per string. onCreateViewHolder inflates the row
 * layout and wraps it in the inner ViewHolder, whose tvContent field is filled by the matching
 * view binding. onBindItem copies each string into that view.
 */
package com.xc.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;

public class UpdateAppAdapter extends BaseRecyclerAdapter<String> {

    public UpdateAppAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, String item, int position) {
        // Null items, and holders that are not this inner type, are skipped, so such a row keeps
        // whatever text it showed before.
        if (holder instanceof ViewHolder && item != null) {
        	ViewHolder viewHolder = (ViewHolder) holder;
        	viewHolder.tvContent.setText(item);
        }
	}

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        return new ViewHolder(inflater.inflate(R.layout.item_update_app_recyclerview, parent, false));
    }


    /**
     * The generated binding assigns tvContent; the view is looked up by the resource ID given in
     * the annotation.
     */
    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.tv_item_update_content) TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
