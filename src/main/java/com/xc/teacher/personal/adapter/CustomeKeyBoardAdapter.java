/*
 * Shows a grid of keypad keys built from KeyBoardBean items and forwards presses to one
 * OnKeyClickListener. Each bound cell shows exactly one of its three views, picked by the bean's
 * type. The listener set through setOnKeyClickListener receives either the key's number text or a
 * delete event.
 */
package com.xc.teacher.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.personal.bean.KeyBoardBean;

public class CustomeKeyBoardAdapter extends BaseRecyclerAdapter {

    OnKeyClickListener listener;

    public CustomeKeyBoardAdapter(Context context) {
        super(context);
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, Object data, int position) {
        // A null item is skipped, so the holder keeps whatever it showed before.
        if (data == null) {
            return;
        }
        if (holder instanceof ViewHolder) {
            bindHolder((ViewHolder) holder, (KeyBoardBean) data, position);
        }
    }

    private void bindHolder(ViewHolder holder,final KeyBoardBean bean,int position) {
        // All three views are hidden first so a recycled holder keeps nothing from its previous
        // key. Type 1 shows the number button, type 2 the delete icon, and any other type the
        // blank spacer.
        holder.numberBtn.setVisibility(View.GONE);
        holder.noneView.setVisibility(View.GONE);
        holder.deleteBtn.setVisibility(View.GONE);
        if (bean.getType() == 1) {
            holder.numberBtn.setVisibility(View.VISIBLE);
            holder.numberBtn.setText(TextUtils.isEmpty(bean.getNumber()) ? "" : bean.getNumber());
        } else if (bean.getType() == 2){
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.noneView.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind so they capture this bean. Clicks are dropped
        // while no listener is set, and a null or empty number is sent as an empty string.
        holder.numberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onNumberClick(TextUtils.isEmpty(bean.getNumber()) ? "" : bean.getNumber()+"");
                }
            }
        });

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onDelete();
                }
            }
        });
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.custome_keyboard_items, parent, false));
    }

    class ViewHolder extends BaseRecyclerAdapter.ViewHolder {

        @BindView(R.id.number_btn)
        Button numberBtn;
        @BindView(R.id.none_view)
        View noneView;
        @BindView(R.id.delete_btn)
        ImageView deleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by whoever owns the keypad; onNumberClick receives the key's text and is never
     * passed null.
     */
    public interface OnKeyClickListener {
        void onDelete();
        void onNumberClick(String key);
    }
}
