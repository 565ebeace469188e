/*
 * Header for the evaluation-phase time axis that shows a title and fixes its content area to a
 * height proportional to the screen width. Every constructor calls adjustContentHeight right after
 * the base constructor, so the bound content container must be available by then.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseView;
import com.xc.teacher.utils.DisplayUtils;

public class HeaderEvaluationPhaseTimeAxisView extends BaseView{

    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.title_view)
    TextView titleView;

    public HeaderEvaluationPhaseTimeAxisView(Context context) {
        super(context);
        adjustContentHeight();
    }

    public HeaderEvaluationPhaseTimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustContentHeight();
    }

    public HeaderEvaluationPhaseTimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustContentHeight();
    }



    /**
     * Sets the content container's height to the header height. The cast requires the container
     * to sit directly in a LinearLayout.
     */
    public void adjustContentHeight(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        layoutParams.height = getHeaderHeight();
        contentContainer.setLayoutParams(layoutParams);
    }
    /**
     * Only updates the title text; sizing is left to adjustContentHeight.
     */
    public void setData(String title){
        titleView.setText(title);
    }
    /**
     * Uses a 1500:892 width-to-height ratio with integer math. A 1080 px screen gives
     * 1080*892/1500 = 642 px, since 642.56 is truncated. Multiplying before dividing keeps that
     * precision.
     */
    public int getHeaderHeight(){
        return DisplayUtils.getScreenWidth(context)*892/1500;
    }

    @Override
    protected int getContentView() {
        return R.layout.header_evaluation_time_axis;
    }
}
