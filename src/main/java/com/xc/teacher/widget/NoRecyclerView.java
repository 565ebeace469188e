/*
 * A RecyclerView that always measures as tall as all its rows, so a surrounding scroll container
 * does the scrolling.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在 ScrollView 中使用的 RecyclerView：测量时展开全部条目，由外层负责滚动。
 */
public class NoRecyclerView extends RecyclerView {

    public NoRecyclerView(Context context) {
        super(context);
    }

    public NoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec with the largest size lets every row be measured at full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The incoming height spec is ignored. Shifting by 2 keeps the size within the 30 bits a
        // MeasureSpec leaves beside its mode.
        super.onMeasure(widthSpec, expandSpec);
    }
}
