/*
 * A carousel built in code: a ViewPager fills the frame, with a row of dot views drawn over its
 * bottom edge. setImages only stores URLs; start builds a fresh BannerAdapter and one dot per
 * image, colors the dots, and starts or stops autoplay. Autoplay is a Runnable that turns one page
 * and reposts itself on the handler. Every page change recolors the dots.
 */
package com.xc.teacher.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：ViewPager 轮流显示图片，底部圆点指示器，可自动播放。视图在代码中创建。
 */
public class BannerHome extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<String> images = new ArrayList<>();
    /**
     * Bound to the constructing thread's Looper, so page turns run on the thread that built the
     * view.
     */
    private final Handler handler = new Handler();

    /**
     * Default loader until setImageLoader replaces it; it is used as each page is created.
     */
    private BannerImageLoader imageLoader = new BannerImageLoader();
    private OnBannerClickListener listener;
    private boolean autoPlay = true;
    /**
     * Milliseconds between page turns. The task reads it each time it reposts, so a change applies
     * from the next turn.
     */
    private int delayTime = 2000;

    /**
     * Moves to the next page (wrapping to the first) and schedules itself again.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // With one image or none the task does not repost, so the loop stays stopped until
            // startAutoPlay is called again.
            if (images.size() > 1) {
                // Wraps with modulo: with 3 images, page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public BannerHome(Context context) {
        this(context, null);
    }

    public BannerHome(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // Added first so that the indicator, added later, is drawn on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for swipes as well as for autoplay turns.
                updateIndicator(position);
            }
        });
    }

    /**
     * 显示圆点指示器
     */
    public void setBannerStyle(int style) {
        indicator.setVisibility(VISIBLE);
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        // Affects pages created afterwards; pages already shown keep their images.
        this.imageLoader = imageLoader;
    }

    public void setAutoPlay(boolean autoPlay) {
        // Read only in start(), so set it before calling start.
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 指示器居中
     */
    public void setIndicatorGravity(int type) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(params);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> urls) {
        images.clear();
        // The URLs are copied into the banner's own list, so later changes to urls do not reach
        // it, and urls must not be null. Call start() afterwards, because the pages and dots are
        // rebuilt only there.
        images.addAll(urls);
    }

    /**
     * Rebuilds the pages and dots from the current images, shows the first page and starts
     * playing if autoplay is on.
     */
    public BannerHome start() {
        // A new adapter each time discards the old pages, which lets start() run again after a
        // later setImages.
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 6dp with 3dp on each side, so dot centers sit 12dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // Colors the dots directly, so the first page is marked without waiting for a page-change
        // callback.
        updateIndicator(0);
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from stacking several loops that would turn pages
        // faster than delayTime.
        handler.removeCallbacks(playTask);
        handler.postDelayed(playTask, delayTime);
    }

    public void stopAutoPlay() {
        // Until this is called, a pending post keeps turning pages even while the view is off
        // screen.
        handler.removeCallbacks(playTask);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // 0x80FFFFFF is white at about half opacity; a position outside the range leaves every
            // dot dim.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds like DisplayUtils.dip2px: 6dp at density 1.5 gives 9 + 0.5, which truncates to 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the live list, so setImages without start() changes the count under the
            // current adapter.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is made each time the pager creates a page; the offscreen limit
            // decides how many pages stay alive.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions are reported 1-based.
                    if (listener != null) {
                        listener.onBannerClick(position + 1);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
