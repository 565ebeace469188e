/*
 * A ScrollView that lets its content be dragged past the top or bottom edge and springs back on
 * release. The first move at an edge records the content's laid-out rect, and later moves shift
 * the content by a quarter of the finger's travel through layout(). On ACTION_UP, any recorded
 * rect means the content moved, so it animates back and restores the rect. An empty rect serves as
 * the "not moved" marker between these steps.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 滚动到顶部或底部后可继续拖动内容，松手后回弹的ScrollView
 */

public class CustomerScrollView extends ScrollView {

    //scrollview内部唯一的子View(内容View)
    private View contentView;

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //内部控件已经被填充完毕(xml)；通过getChildAt()获取scrollview唯一的子控件
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no child, contentView stays null and onTouchEvent hands every event straight to
        // super.
        if(getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(contentView == null) {
            return super.onTouchEvent(ev);
        }

        // The rubber-band handling runs first, and the event then still goes to the normal
        // ScrollView scrolling.
        handleTouchMove(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * The Y position of the previous touch event, used to measure the finger's movement between
     * MOVE events.
     */
    private float lastTouchY;

    public void handleTouchMove(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float deltaY = lastTouchY - currentY;
                // The delta is truncated to int and then divided as an int. Example: a delta of
                // 13.7 px becomes 13 / 4 = 3, so the content moves a quarter of the finger's
                // travel.
                int realDeltaY = (int)(deltaY) / 4;
                lastTouchY = currentY;

                //判断是否是滚动到了顶部或者底部
                if(isAtScrollEdge()) {

                    //获取contentView的原始位置Rect,根据Rect来判断控件是否移动过,以及设置移动后回弹的位置
                    if(originalRect.isEmpty()) {
                        // The first MOVE at an edge only records the position; the content starts
                        // shifting from the next MOVE.
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    } else {
                        int top = contentView.getTop() - realDeltaY;
                        int bottom = contentView.getBottom() - realDeltaY;
                        //设置位移
                        contentView.layout(contentView.getLeft(), top, contentView.getRight(), bottom);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                //判断当前是否移动过，复位到原始位置，这里用到的动画
                if(isContentMoved()) {
                    resetContentPosition();
                }
                break;

            default:
                break;
        }
    }

    //原始位置
    private Rect originalRect = new Rect();

    //contentView复位
    public void resetContentPosition() {
        // The Y values are offsets from the laid-out position. After the layout below restores the
        // rect, the content slides from its dragged top back to originalRect.top, for example from
        // 40 to 0.
        TranslateAnimation transAnim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        transAnim.setDuration(200);
        contentView.startAnimation(transAnim);

        //获取之前的位置
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);

        // Emptying the rect marks the content as unmoved, so the next drag records a fresh
        // original position.
        originalRect.setEmpty();
    }

    //判断当前移动过后的位置与原始位置
    public boolean isContentMoved() {
        return !originalRect.isEmpty();
    }

    //判断scrollview当前是否已滚动到顶部或底部
    public boolean isAtScrollEdge() {
        //获取scrollview滚动的最大距离
        int maximum = contentView.getMeasuredHeight() - getHeight();
        //当前scrollview滚动的Y轴的距离
        int scrollY = getScrollY();

        return scrollY == 0 || scrollY == maximum;
    }
}
