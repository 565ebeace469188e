/*
 * The home-screen header. It shows a time-of-day greeting, the teacher's name, a background image
 * sized to the screen width, and an auto-playing image banner. setData fills the text, configures
 * the banner through adjustWidth, and feeds it the banners' image URLs. Tapping a page opens that
 * banner's link in a web activity. setAutoPlay and setBannerVisibility let the host control the
 * banner afterwards.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseView;
import com.xc.teacher.bean.HomeBannerBean;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.web.WebActivityBuilder;
import com.xc.teacher.widget.banner.BannerHome;
import com.xc.teacher.widget.banner.BannerImageLoader;
import com.xc.teacher.widget.banner.OnBannerClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HeaderBannerView extends BaseView {

    @BindView(R.id.banner_bg)
    ImageView bannerBgView;
    @BindView(R.id.time_view)
    TextView timeView;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.banner)
    BannerHome mBanner;

    public HeaderBannerView(Context context) {
        super(context);
    }

    public HeaderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getContentView() {
        return R.layout.header_home_banner;
    }

    public void adjustWidth() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerBgView.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth(context);
        // The height keeps a 1500:956 ratio to the width. Example: 1080 px wide gives 1080 * 956 /
        // 1500 = 688 px, truncated.
        layoutParams.height = layoutParams.width * 956 / 1500;
        bannerBgView.setLayoutParams(layoutParams);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setAutoPlay(true);
        // Each page stays for 5000 ms before auto-play moves on.
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(6);
        // Keeps 3 pages on each side of the current one attached.
        mBanner.setOffscreenPageLimit(3);
    }

    public void setData(final List<HomeBannerBean> banners) {
        timeView.setText(getTimeContent());
        // If the name is empty, the previous text stays. Otherwise "老师" is appended to the name.
        if (!TextUtils.isEmpty(UserInfoBean.getInstance().getTeacher().getName())) {
            userNameView.setText(UserInfoBean.getInstance().getTeacher().getName() + "老师");

        }
        // Called on every setData, so the banner is reconfigured each time data arrives.
        adjustWidth();

        final List<String> bannerUrlList = new ArrayList<>();
        // A null or empty list hides the banner, but the greeting and name set above stay.
        if (banners == null || banners.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }

        for (HomeBannerBean bean : banners) {
            bannerUrlList.add(bean.getUrl());
        }

        mBanner.setVisibility(View.VISIBLE);

        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Positions start at 1, so position 1 maps to banners.get(0).
                if (position <= banners.size()) {
                    HomeBannerBean bannerBean = banners.get(position - 1);
                    if (bannerBean != null) {
                        // Opens the banner's link URL, not its image URL.
                        WebActivityBuilder.create(context).setUrl(bannerBean.getLinkUrl()).start();
                    }
                }
            }
        });

        mBanner.setImages(bannerUrlList);
        mBanner.start();
    }

    public void setAutoPlay(boolean value) {

        // A null banner makes this a no-op.
        if (mBanner == null) {
            return;
        }

        if (value) {
            mBanner.startAutoPlay();
        } else {
            mBanner.stopAutoPlay();
        }
    }

    public void setBannerVisibility(int visibility) {
        mBanner.setVisibility(visibility);
    }

    /**
     * 获取时间的文本
     *
     * @return 时间文本
     */
    private String getTimeContent() {
        Calendar calendar = Calendar.getInstance();
        int hour;
        //上午
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            // Calendar.HOUR runs from 0 to 11, so adding 12 in the afternoon gives hours from 12
            // to 23. Example: 3 PM gives 3 + 12 = 15, which is "下午好".
            hour = calendar.get(Calendar.HOUR);
        } else {
            //下午，换算成24小时制
            hour = calendar.get(Calendar.HOUR) + 12;
        }

        String text = "";
        // Every hour from 0 to 23 falls into exactly one of these ranges, so the empty starting
        // text is never returned.
        if (0 <= hour && hour < 6) {
            text = "凌晨好";
        } else if (6 <= hour && hour < 9) {
            text = "早晨好";
        } else if (9 <= hour && hour < 12) {
            text = "上午好";
        } else if (12 <= hour && hour < 14) {
            text = "中午好";
        } else if (14 <= hour && hour < 18) {
            text = "下午好";
        } else if (18 <= hour && hour < 24) {
            text = "晚上好";
        }

        return text;
    }
}
