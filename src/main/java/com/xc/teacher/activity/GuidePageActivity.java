/*
 * Shows a four-page image onboarding pager with page dots, and leads to login from a button on the
 * last page. onCreate binds the dots, sets the adapter and page listener, and saves a true flag in
 * preferences. It then computes the screen's height-to-width ratio and inflates one page view per
 * image. The adapter hands out those inflated views by position and sizes spacers above and below
 * each image from the stored ratio. onPageSelected swaps the dots for the next button when the
 * last page is shown.
 */
package com.xc.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.next_btn)
    Button next;
    @BindView(R.id.dian_1)
    ImageView dian1;
    @BindView(R.id.dian_2)
    ImageView dian2;
    @BindView(R.id.dian_3)
    ImageView dian3;
    @BindView(R.id.dian_4)
    ImageView dian4;
    /**
     * Order matches dots: dots[i] is found by dotIds[i].
     */
    private int[] dotIds = new int[]{R.id.dian_1, R.id.dian_2, R.id.dian_3, R.id.dian_4};
    private ImageView[] dots;

    /**
     * Pages show images in this array's order; its length sets both the page count and the number
     * of page views inflated.
     */
    private int[] guideImages = new int[]{
            R.mipmap.guide_page_three, R.mipmap.guide_page_two, R.mipmap.guide_page_one,
            R.mipmap.guide_page_four
    };

    /**
     * instantiateItem reads this list by page position, so it must hold one view per entry in
     * guideImages.
     */
    private List<View> pageViews = new ArrayList<View>();

    public static Intent newIntent(Context context) {
        return new Intent(context, GuidePageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiide);
        hideTitleView(true);
        initDots();

        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(guidePagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The flag is written under a fixed key every time this screen is created.
        PrefsUtils.saveBoolean("isFirstOpenApp_1.0.1", true);

        computeScreenRatio();

        for (int i = 0; i < guideImages.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_viewpager_imageview,null);
            pageViews.add(view);
        }

    }

    /**
     * Height over width to two decimals, read by instantiateItem to choose spacer heights.
     */
    private float screenRatio;

    private void computeScreenRatio() {
        //考虑到一些变形屏，会出现长宽比的比例出现浮点数(2.1)进行扩大运算
        int width = DisplayUtils.getScreenWidth(this);
        int height = DisplayUtils.getScreenHeight(this);
        // The ratio (height / width) is kept to two decimals with integer math. A screen 1080 wide
        // and 2160 high gives 216000 / 1080 = 200, so screenRatio is 2.0.
        int ratio = Math.round((height * 100 / width));
        screenRatio = (float) (ratio / 100d);
    }

    /**
     * Base spacer height in dp, widened by 5 or 10 dp on taller screens.
     */
    private static int baseMarginDp = 40;

    private void initDots() {
        // Four slots, one per id in dotIds; onPageSelected walks dotIds.length, so the two arrays
        // must stay the same size.
        dots = new ImageView[4];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = (ImageView) findViewById(dotIds[i]);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected position's dot gets the selected icon, and every other dot resets to
        // normal.
        for (int i = 0; i < dotIds.length; i++) {
            if (position == i) {
                dots[i].setImageResource(R.drawable.icon_dian_select);
            } else {
                dots[i].setImageResource(R.drawable.icon_dian_normal);
            }
        }

        // Index 3 is the last of the four pages, where the dots hide and the next button shows;
        // any other page reverses this, so swiping back hides the button again.
        if (position == 3) {
            next.setVisibility(View.VISIBLE);
            dian1.setVisibility(View.GONE);
            dian2.setVisibility(View.GONE);
            dian3.setVisibility(View.GONE);
            dian4.setVisibility(View.GONE);
        } else {
            next.setVisibility(View.GONE);
            dian1.setVisibility(View.VISIBLE);
            dian2.setVisibility(View.VISIBLE);
            dian3.setVisibility(View.VISIBLE);
            dian4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // finish removes the guide, so pressing back on the login screen does not return here.
        startActivity(LoginActivity.newIntent(this));
        finish();
    }

    /**
     * isViewFromObject matches by identity because instantiateItem returns the page view itself as
     * the key.
     */
    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_viewpager_logo);
            View topView = view.findViewById(R.id.item_viewpager_top);
            View bottomView = view.findViewById(R.id.item_viewpager_bottom);


            imageView.setImageResource(guideImages[position]);

            // At a ratio of 2 or more, spacers of 40dp (45dp from 2.1, 50dp from 2.2) are shown above
            // and below the image. Below 2, the spacers are removed.
            if (screenRatio >= 2.2) {
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                setViewHeight(topView, baseMarginDp + 10);
                setViewHeight(bottomView, baseMarginDp + 10);
            } else if (screenRatio >= 2.1) {
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                setViewHeight(topView, baseMarginDp + 5);
                setViewHeight(bottomView, baseMarginDp + 5);
            } else if (screenRatio >= 2f) {
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                setViewHeight(topView, baseMarginDp);
                setViewHeight(bottomView, baseMarginDp);
            } else {
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Takes the height in dp and converts it to pixels. It casts to LinearLayout.LayoutParams, so
     * the spacer's parent must be a LinearLayout, and it does nothing if the view has no layout
     * params yet.
     */
    private void setViewHeight(View view, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.height = DisplayUtils.dip2px(this, height);
            view.setLayoutParams(params);
        }
    }


}
