/*
 * Binds a list of PicShowBean items to grid cells, reusing each row's views through a
 * PicShowHolder kept in the view tag. A cell shows either the add button or a photo with a
 * checkmark, and selected items get a mask over them. Tapping a checkmark does not change
 * selection here. It only passes the position to the OnItemCheckListener, so the bean must be
 * updated and the adapter redrawn before the mask and checkmark change.
 */
package com.xc.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseListAdapter;
import com.xc.teacher.bean.PicShowAddBean;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.utils.GlideUtils;

import java.io.File;

/**
 * Grid of picked photos. A PicShowAddBean item is drawn as the add button instead of an image.
 */
public class ImageGridAdapter extends BaseListAdapter<PicShowBean> {

    /**
     * Set through setOnItemCheckListener and called from every checkmark click.
     */
    private OnItemCheckListener listener;

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * inflater and getItem are inherited from BaseListAdapter, which holds the item list.
     */
    public ImageGridAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PicShowHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // stored in the tag.
        if (view == null) {
            holder = new PicShowHolder();
            view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.checkmark = (ImageView) view.findViewById(R.id.checkmark);
            holder.maskView = view.findViewById(R.id.mask);
            holder.addButton = (TextView) view.findViewById(R.id.add_btn);
            view.setTag(holder);
        } else {
            holder = (PicShowHolder) view.getTag();
        }
        // Both branches set all three visibilities because a recycled row may have shown the other
        // kind of item.
        if (getItem(i) instanceof PicShowAddBean) {
            holder.imageView.setVisibility(View.GONE);
            holder.checkmark.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.checkmark.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
        	// Only paths that exist on disk go to GlideUtils; any other path shows the placeholder
        	// directly.
        	if(new File(getItem(i).getImgUrl()).exists()) {
        		GlideUtils.loadImage(getItem(i).getImgUrl(), holder.imageView, R.drawable.soededed);
        	}else {
        		holder.imageView.setImageResource(R.drawable.soededed);
        	}
        }
        // Mask and checkmark follow isSelected for every row, the add item included.
        if (getItem(i).isSelected()) {
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.maskView.setVisibility(View.GONE);
        }
        // The selected state drives the checkmark drawable. On the add item the checkmark is
        // hidden, so its state has no visible effect.
        holder.checkmark.setSelected(getItem(i).isSelected());
        // The click reports the position stored in the tag at the latest bind of this row.
        holder.checkmark.setTag(i);
        holder.checkmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag written in getView; for example, a row last
                // bound at position 3 reports 3.
                int position = (int) view.getTag();
                listener.onItemCheck(position);
            }
        });
        return view;
    }

    /**
     * Views of one row, looked up once on inflate and reused while the row is recycled.
     */
    class PicShowHolder {
        ImageView imageView;
        ImageView checkmark;
        View maskView;
        TextView addButton;
    }

    /**
     * Receives the adapter position of the tapped checkmark.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int position);
    }
}
