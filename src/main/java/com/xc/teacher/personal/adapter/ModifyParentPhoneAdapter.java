/*
 * Lists rows using the student-password reset row layout and reports which row's button was tapped
 * to a ModifyPhoneResetListener. Binding only labels the button and wires its click. The item data
 * and the avatar, name and number views are left as they are.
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

public class ModifyParentPhoneAdapter extends BaseRecyclerAdapter {

    private ModifyPhoneResetListener listener;

    public ModifyParentPhoneAdapter(Context context) {
        super(context);
    }

    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, Object data, int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position captured at bind time is what onReset receives as the row index.
            viewHolder.reset.setText("变更");
            viewHolder.reset.setOnClickListener(view -> onResetClicked(position, view));
        }

    }

    private void onResetClicked(int i, View view) {
        // There is no null check, so setListener must be called before any row button can be
        // tapped.
        listener.onReset(i);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_reset_studentpass, parent, false));
    }

    public void setListener(ModifyPhoneResetListener listener) {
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

    public interface ModifyPhoneResetListener {
        void onReset(int i);
    }
}
