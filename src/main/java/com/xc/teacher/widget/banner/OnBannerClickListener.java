package com.xc.teacher.widget.banner;

/**
 * 轮播图点击监听
 */
public interface OnBannerClickListener {
    /**
     * @param position 从 1 开始的位置
     */
    void onBannerClick(int position);
}
