/*
 * Pages a list of picture beans through a ViewPager. Each page inflates a layout holding a
 * ScaleView and a scrollable TextView, loads the bean's image URL through GlideUtils, and forwards
 * taps on the picture to an optional TapCallback. The adapter copies the list given at
 * construction into its own list.
 */
package com.xc.teacher.widget.picshowview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.activity.PicShowActivity;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.utils.GlideUtils;

import java.util.ArrayList;

public class PicShowAdapter extends PagerAdapter {

    private ArrayList<PicShowBean> beans;
    private TapCallback tapListener;
    private PicShowActivity activity;
    private LayoutInflater inflater;
    /**
     * Set to the position of the most recently instantiated page, which may be a neighbouring page
     * rather than the visible one, since the pager also builds offscreen pages.
     */
    private int currentPosition;
    private boolean captionEnabled;

    public PicShowAdapter(PicShowActivity activity, ArrayList<PicShowBean> beans, boolean captionEnabled) {
        this.activity = activity;
        this.captionEnabled = captionEnabled;
        this.setItems(beans);
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Creates the backing list on first use and replaces its contents with items; a null items
     * leaves it empty, so getCount returns 0.
     */
    private void setItems(ArrayList<PicShowBean> items) {
        if (beans == null) {
            this.beans = new ArrayList<>();
        }

        if (items != null && items.size() >= 0) {
            this.beans.clear();
            this.beans.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.item_pic_show, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When inflation failed, a bare View is returned as the page object.
        if (view == null) return new View(activity);

        final ScaleView photoView = (ScaleView) view.findViewById(R.id.div_img);
        final TextView tv = (TextView) view.findViewById(R.id.content_view);

        tv.setMovementMethod(null);
        tv.setMovementMethod(new ScrollingMovementMethod()); // Make the TextView scrollable 让TextView可以上下滚动
        currentPosition = position;

        GlideUtils.loadImage(beans.get(position).getImgUrl(), photoView, R.drawable.select_default_image);
        ((ViewPager) container).addView(view, 0);

        // The listener is read at tap time, so setTapListener may be called after pages exist, and
        // a null listener just ignores the tap.
        photoView.setOnViewTapListener(new ZoomController.ViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (tapListener != null) tapListener.onTap();
            }
        });

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setTapListener(TapCallback callback) {
        this.tapListener = callback;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
        // keeping existing views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is identified by the root view that instantiateItem returned.
        return view == object;
    }

    public interface TapCallback {
        void onTap();
    }
}
