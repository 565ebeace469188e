/*
 * Home header line that summarises the term's stage-evaluation status from an
 * EvaluationPhaseResponse and opens the full time-axis page when tapped. setData branches on the
 * term state string. Not started hides the line, running shows the current phase's name and time
 * range, and ended shows an ended message. A null response or an empty state also hides the line.
 * The same container is both the click target and what setTimeAxisVisibility toggles.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.activity.EvaluationPhaseTimeAxisActivity;
import com.xc.teacher.base.BaseView;
import com.xc.teacher.bean.EvaluationPhaseBean;
import com.xc.teacher.bean.EvaluationPhaseResponse;

public class HeaderTimeAxisView extends BaseView {

    @BindView(R.id.time_container)
    LinearLayout timeContainer;
    @BindView(R.id.time_view)
    TextView timeView;

    private EvaluationPhaseResponse evaluationPhase;
    public HeaderTimeAxisView(Context context) {
        super(context);
    }

    public HeaderTimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(EvaluationPhaseResponse evaluationPhaseResponse){
        evaluationPhase = evaluationPhaseResponse;
        if(evaluationPhase!=null){
            if(!TextUtils.isEmpty(evaluationPhase.getTermState())){
                //判断数据状态，是否开始，结束，开始显示什么时间
                switch (evaluationPhase.getTermState()){
                    case "PRE_START":
                        //未开始
                        setTimeAxisVisibility(View.GONE);
                        timeView.setText("本学期阶段评价未开始");
                        break;
                    case "RUNNING":
                        //运行中
                        setTimeAxisVisibility(View.VISIBLE);
                        // Only the first entry flagged as current is shown. If none is flagged, or
                        // the list is null or empty, the line becomes visible but keeps whatever
                        // text it had before.
                        if(evaluationPhase.getTimeLineList()!=null&&evaluationPhase.getTimeLineList().size()>0){
                            for(int i=0;i<evaluationPhase.getTimeLineList().size();i++){
                                EvaluationPhaseBean evaluationPhaseBean = evaluationPhase.getTimeLineList().get(i);
                                if(evaluationPhaseBean.isCurrent()){
                                    //正在进行中,获取时间并显示在界面上
                                    StringBuffer stringBuffer = new StringBuffer();
                                    stringBuffer.append(EvaluationPhaseBean.getEvaluationState(evaluationPhaseBean.getEvaStage()));
                                    stringBuffer.append("：");
                                    stringBuffer.append(evaluationPhaseBean.getStartTime());
                                    stringBuffer.append("-");
                                    stringBuffer.append(evaluationPhaseBean.getEndTime());
                                    timeView.setText(stringBuffer.toString());
                                    // This break leaves only the for loop; the outer break below
                                    // still ends the switch case.
                                    break;
                                }
                            }
                        }
                        break;
                    case "END":
                        //已结束
                        setTimeAxisVisibility(View.VISIBLE);
                        timeView.setText("本学期阶段评价已结束");
                        break;
                }

            }else{
                setTimeAxisVisibility(View.GONE);
            }
        }else{
            setTimeAxisVisibility(View.GONE);
        }
    }
    @Override
    protected int getContentView() {
        return R.layout.home_evaluation_time_axis_header;
    }
    /**
     * Public so that callers can hide the line independently of setData.
     */
    public void setTimeAxisVisibility(int visibility){
        timeContainer.setVisibility(visibility);
    }

    @OnClick(R.id.time_container)
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.time_container:
                  //跳转到时间轴页面
                context.startActivity(EvaluationPhaseTimeAxisActivity.newIntent(context));
                break;
        }
    }
}
