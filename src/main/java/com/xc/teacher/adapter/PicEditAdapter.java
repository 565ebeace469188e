/*
 * Pages through a list of pictures in a ViewPager, one zoomable image per page, each loaded from
 * its bean's URL. The adapter keeps its own copy of the list, made at construction. Because every
 * position is reported as changed, the pager rebuilds all pages whenever it is notified.
 */
package com.xc.teacher.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.xc.teacher.R;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.utils.GlideUtils;
import com.xc.teacher.widget.picshowview.ScaleView;

import java.util.ArrayList;

public class PicEditAdapter extends PagerAdapter {

    private Context           context;
    private ArrayList<PicShowBean> pics;
    private LayoutInflater inflater;

    public PicEditAdapter(Context context, ArrayList<PicShowBean> pics) {
        this.context = context;
        replacePics(pics);
        inflater = LayoutInflater.from(context);
    }

    private void replacePics(ArrayList<PicShowBean> pics) {
        // The list is created before the null check, so getCount works even when null was passed,
        // giving zero pages.
        if (this.pics == null) this.pics = new ArrayList<>();
        if (pics == null || pics.size() < 0) {
            return;
        }
        this.pics.clear();
        this.pics.addAll(pics);
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        try {
            // Inflated with no parent; the view is attached to the pager below.
            view = inflater.inflate(R.layout.item_pic_edit, null);

        } catch (Exception e) {
            e.printStackTrace();

        }
        if (view == null) {
            return new View(context);

        } else {
            ScaleView scaleView = (ScaleView) view.findViewById(R.id.div_img);
            GlideUtils.loadImage(pics.get(position).getImgUrl(), scaleView, R.drawable.select_default_image);

            ((ViewPager) container).addView(view, 0);
            return view;
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }



    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
