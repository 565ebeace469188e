/*
 * Shows one row per ResetStudentPassBean with a circular avatar, the name and the roster number,
 * and passes the tapped row's position to a ResetPassListener. onBindItem casts each item to
 * ResetStudentPassBean without checking, so the adapter's data must hold only that type.
 */
package com.xc.teacher.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.personal.bean.ResetStudentPassBean;
import com.xc.teacher.utils.GlideUtils;

public class ResetStudentPassAdapter extends BaseRecyclerAdapter {

    private ResetPassListener listener;

    public ResetStudentPassAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, Object data, int position) {
        if (holder instanceof ViewHolder){
            ResetStudentPassBean bean = (ResetStudentPassBean) data;
            ViewHolder viewHolder = (ViewHolder) holder;
            // The avatar URL is loaded through GlideUtils with a circle transform, with
            // default_mine_avatar as the drawable passed alongside it.
            GlideUtils.loadCircleImage(bean.getHeadPhotoUrl(), viewHolder.avatar, R.drawable.default_mine_avatar, new GlideUtils.CircleTransform());
            viewHolder.name.setText(bean.getName());
            viewHolder.number.setText(bean.getRosterNo());
            // The bind-time position is sent on click, so the listener can look the bean up by
            // index.
            viewHolder.reset.setOnClickListener(view -> onResetClicked(position, view));
        }

    }

    private void onResetClicked(int i, View view) {
        // There is no null check, so setListener must be called before any reset button can be
        // tapped.
        listener.onReset(i);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_reset_studentpass, parent, false));
    }

    public void setListener(ResetPassListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.item_reset_pass_avatar)
        ImageView avatar;
        @BindView(R.id.item_reset_pass_name)
        TextView name;
        @BindView(R.id.item_reset_pass_number)
        TextView number;
        @BindView(R.id.item_reset_pass)
        Button reset;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ResetPassListener {
        void onReset(int i);
    }
}
