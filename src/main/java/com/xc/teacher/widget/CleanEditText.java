/*
 * An input field with a clear icon in the right compound-drawable slot. The icon shows only while
 * there is text and showClear is true, and focus changes and text edits both keep it in step. A
 * tap released over the icon's strip empties the text, which then hides the icon through
 * onTextChanged. The class also provides a horizontal shake animation.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.xc.teacher.R;

/**
 * 带清除图标的输入框
 */

public class CleanEditText extends PhoneEditText
        implements TextWatcher, View.OnFocusChangeListener {

    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;
    /**
     * 是否显示清除
     * 默认显示
     */
    private boolean showClear = true;


    public CleanEditText(Context context) {
        this(context, null);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    /**
     * 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
     */
    private void initClearIcon() {
        // Index 2 is the right-hand drawable, so an icon already set in XML is reused as the clear
        // icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.small_close_icon);
        }
        // Bounds must be set because setCompoundDrawables draws a drawable at its existing bounds
        // and does not apply its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 设置是否显示清除按钮
     */
    public void setShowClear(boolean b) {
        this.showClear = b;
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A non-null right drawable means the clear icon is currently shown, so taps count only
        // while it is visible.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone runs from width minus right padding minus icon width minus 50 px,
                // up to the width. Example: width 600, padding 20 and icon 40 give x between 490
                // and 600.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon.getIntrinsicWidth()
                        - 50) && (event.getX() < ((getWidth())));
                if (touchable) {

                    // Clearing the text fires onTextChanged with length 0, which hides the icon.
                    this.setText("");
                }
            }
        }

        // The event still reaches super, so normal cursor and focus handling continues after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // setShowClear does not change the icon by itself; the next focus change or edit does.
        if (getText().length() > 0 && showClear) {

            if (hasFocus) {

                setClearIconVisible(true);
            } else {

                setClearIconVisible(false);
            }
        } else {

            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {

        // While the field is disabled, calls are ignored and the icon keeps its previous state.
        if (isEnabled()) {
            Drawable right = visible ? clearIcon : null;
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

        // Follows text length and showClear, regardless of focus. Clearing the text hides the
        // icon through this path.
        setClearIconVisible(s.length() > 0 && showClear);
    }

    public void setShakeAnimation() {
        // Attaches a shake of 5 cycles built by createShakeAnimation.
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * CycleTimes数字越大，晃动的频率就越大，比如传5 在一秒钟内，就会晃动5下
     *
     * @return TranslateAnimation
     */
    public static Animation createShakeAnimation(int CycleTimes) {
        // The view moves between 0 and 10 px on the X axis. CycleInterpolator repeats that swing
        // CycleTimes times within the 1000 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    /**
     * Left empty: TextWatcher requires this method, but only onTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
