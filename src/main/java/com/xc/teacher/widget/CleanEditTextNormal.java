/*
 * An AppCompatEditText with a clear icon in the right compound-drawable slot. The icon is shown
 * whenever there is text; focus changes and text edits keep it in step. Unlike CleanEditText, this
 * class has no switch to turn the icon off. A tap released over the icon's strip empties the text,
 * and the class also provides a shake animation.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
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

public class CleanEditTextNormal extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;


    public CleanEditTextNormal(Context context) {
        this(context, null);
    }

    public CleanEditTextNormal(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanEditTextNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    /**
     * 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
     */
    private void initClearIcon() {
        // Slot 2 holds the right drawable, so an icon set in XML replaces the default
        // small_close_icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.small_close_icon);
        }
        // setCompoundDrawables uses the drawable's current bounds as they are, so they are set
        // here to its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only while the icon is displayed, which means the right slot is non-null.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: with width 500, right padding 10 and icon width 30, a release with x
                // between 410 and 500 clears the text. The y position is not checked.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon.getIntrinsicWidth()
                        - 50) && (event.getX() < ((getWidth())));
                if (touchable) {
                    // The resulting onTextChanged call with an empty string hides the icon.
                    this.setText("");
                }
            }
        }

        // super still receives every event, including the one that cleared the text.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // With text present, the icon follows focus: shown while focused and hidden otherwise.
        // Without text it is always hidden.
        if (getText().length() > 0) {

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

        // A disabled field keeps whatever right drawable it already had.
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

        // This runs on every edit whether or not the field has focus, so typing into an unfocused
        // field can show the icon.
        setClearIconVisible(s.length() > 0);
    }

    public void setShakeAnimation() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * CycleTimes数字越大，晃动的频率就越大，比如传5 在一秒钟内，就会晃动5下
     *
     * @return TranslateAnimation
     */
    public static Animation createShakeAnimation(int CycleTimes) {
        // A 10 px horizontal move that CycleInterpolator turns into CycleTimes back-and-forth
        // swings over one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
