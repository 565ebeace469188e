/*
 * An EditText that scrolls its own text inside a scrolling parent. While the text can still
 * scroll, it asks the parent not to intercept touches. When the text scroll reaches the top or
 * bottom, it lets the parent intercept again and sets scrollHandled. From then on,
 * dispatchTouchEvent turns the rest of the gesture into ACTION_CANCEL until the next ACTION_DOWN.
 */
package com.xc.teacher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class EditTextWithScrollView extends EditText {
    /**
     * The text height minus the visible height inside the compound padding. Example: a layout of
     * 500, a height of 300 and paddings of 20 and 20 give 500 - 260 = 240.
     */
    private int scrollRange;
    private boolean canScroll;

    public EditTextWithScrollView(Context context) {
        super(context);
        initView();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    private boolean scrollHandled = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed after each measure so that canScroll matches the new size.
        canScroll = computeCanScroll();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 由于滑动事件被EditText消费，因此每次down事件都要重置
            scrollHandled = false;
        }
        // The event is changed in place before super dispatches it, so this view's own handling
        // sees a cancel.
        if(scrollHandled) {
            //内部的EditText滑动过，就强制Cancel掉事件，这样事件分发就传递到EditText之前了
            event.setAction( MotionEvent.ACTION_CANCEL );
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recomputed on every touch too, because typing alters the scroll range without a new
        // measure, and a measure reads the height of the last layout.
        canScroll = computeCanScroll();
        boolean touchEvent = super.onTouchEvent(event);
        if (canScroll) {
            // 可以继续滑动，并且本次的down事件没有被拦截
            if (!scrollHandled) {
                // Skipped once an edge has been reached in this gesture, which leaves the parent
                // free to take over.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            // 没有继续可以滑动的，就把事件繁殖
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return touchEvent;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Triggers at either end of the scroll, 0 or scrollRange, and stays set for the rest of
        // the gesture.
        if(vert == scrollRange || vert == 0) {
            // 如果竖直滑动动到底部或者到顶部了，就把事件传递给父容器之前先标记为不可滑动
            getParent().requestDisallowInterceptTouchEvent(false);
            //同时将本次滑动事件设置为被拦截
            scrollHandled = true;
        }
    }

    private boolean computeCanScroll() {
        final int scrollY = getScrollY();
        scrollRange = getLayout().getHeight()
                - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());

        // calculate scroll range
        if (scrollRange == 0) {
            return false;
        }

        // check whether it scroll to bottom / top
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
