/*
 * Ready-made BaseView that fills itself with the title layout; each constructor hands off to
 * BaseView, which inflates the layout id returned by getContentView.
 */
package com.xc.teacher.base;

import android.content.Context;
import android.util.AttributeSet;

import com.xc.teacher.R;

public class BaseTitleView extends BaseView {

    public BaseTitleView(Context context) {
        super(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentView() {
        return R.layout.base_title_view;
    }

}
