/*
 * Renders a vertical list of evaluation phases as a timeline: each row shows a phase title, its
 * time range and a round marker joined to its neighbours by connector lines. The recycler calls
 * onCreateViewHolder, which inflates one row layout, and onBindItem, which casts the item to a
 * phase bean and hands it to the holder's bind. Two adapter fields shared by all rows, the overall
 * stage and the current position, decide each row's colours and marker. Callers should set them
 * before the list is bound or refreshed.
 */
package com.xc.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.bean.EvaluationPhaseBean;

public class EvaluationPhaseAdapter extends BaseRecyclerAdapter {
    /**
     * Index of the current phase, compared against each row's position while the stage is RUNNING.
     * At the default -1 no row counts as earlier, so every row not flagged current is drawn as
     * upcoming.
     */
    private int      currentPosition = -1;
    /**
     * Overall evaluation stage string; only PRE_START, RUNNING and END change row styling.
     */
    private String stage;

    public EvaluationPhaseAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(ViewHolder holder, Object item, int position) {
        EvaluationPhaseBean bean = (EvaluationPhaseBean) item;
        bindPhaseHolder(holder, bean, position);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindPhaseHolder(ViewHolder holder, EvaluationPhaseBean item, int position) {
        // Only holders of the phase type are bound; any other holder is left untouched.
        if (holder instanceof EvaluationPhaseHolder) {
            EvaluationPhaseHolder typeHolder = (EvaluationPhaseHolder) holder;
            typeHolder.bind(item, position);
        }
    }

    public EvaluationPhaseHolder createHolder(ViewGroup parent, int viewType) {
        return new EvaluationPhaseHolder(inflater.inflate(R.layout.item_evaluation_phase, parent, false));
    }

    /**
     * Setting this does not redraw rows by itself; rows pick up the new value on their next bind.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public class EvaluationPhaseHolder extends ViewHolder {
        @BindView(R.id.top_view)
        View     topView;
        @BindView(R.id.bottom_view)
        View     bottomView;
        @BindView(R.id.top_line)
        View     topLine;
        @BindView(R.id.bottom_line)
        View     bottomLine;
        @BindView(R.id.type_logo_view)
        TextView logoView;
        @BindView(R.id.title_view)
        TextView titleView;
        @BindView(R.id.time_view)
        TextView timeView;

        public EvaluationPhaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(EvaluationPhaseHolder.this, itemView);
        }

        /**
         * Example with stage RUNNING and currentPosition 2: a row at position 0 that is not
         * flagged current has 0 < 2, so it gets the past marker and the grey and light colour
         * pair. A row at position 3 shows the number 4 with the upcoming colours.
         */
        public void bind(EvaluationPhaseBean bean, int position) {
            titleView.setText(EvaluationPhaseBean.getEvaluationState(bean.getEvaStage()));
            // The time text is the start and end values joined with a hyphen.
            timeView.setText(bean.getStartTime() + "-" + bean.getEndTime());
            // With a null or empty stage, or one not matched below, colours and marker are not set
            // at all, so a recycled row keeps whatever the previous item left.
            if (!TextUtils.isEmpty(stage))
                switch (stage) {
                    case "PRE_START":
                        // Upcoming phases show their 1-based number, so position 0 reads 1.
                        logoView.setText(String.valueOf(position + 1));
                        logoView.setBackgroundResource(R.drawable.evaluation_phase_coming_logo);
                        titleView.setTextColor(context.getResources().getColor(R.color.rgbaeb3c0));
                        timeView.setTextColor(context.getResources().getColor(R.color.rgbaeb3c0));
                        topLine.setBackgroundColor(context.getResources().getColor(R.color.rgbaeb3c0));
                        bottomLine.setBackgroundColor(context.getResources().getColor(R.color.rgbaeb3c0));
                        break;
                    case "RUNNING":
                        // The bean's own current flag wins over currentPosition; only rows not
                        // flagged current are compared by index.
                        if (bean.isCurrent()) {
                            logoView.setText("");
                            logoView.setBackgroundResource(R.drawable.evaluation_phase_current_logo);
                            titleView.setTextColor(context.getResources().getColor(R.color.rgbffbb3a));
                            timeView.setTextColor(context.getResources().getColor(R.color.rgbffbb3a));
                            topLine.setBackgroundColor(context.getResources().getColor(R.color.rgbffb83a));
                            bottomLine.setBackgroundColor(context.getResources().getColor(R.color.rgbaeb3c0));
                        } else {
                            if (position < currentPosition) {
                                logoView.setText("");
                                logoView.setBackgroundResource(R.drawable.evaluation_phase_outdated_logo);
                                titleView.setTextColor(context.getResources().getColor(R.color.rgb4a4a4a));
                                timeView.setTextColor(context.getResources().getColor(R.color.rgbd1d4dc));
                                topLine.setBackgroundColor(context.getResources().getColor(R.color.rgbffb83a));
                                bottomLine.setBackgroundColor(context.getResources().getColor(R.color.rgbffb83a));
                            } else {
                                logoView.setText(String.valueOf(position + 1));
                                logoView.setBackgroundResource(R.drawable.evaluation_phase_coming_logo);
                                titleView.setTextColor(context.getResources().getColor(R.color.rgbaeb3c0));
                                timeView.setTextColor(context.getResources().getColor(R.color.rgbaeb3c0));
                                topLine.setBackgroundColor(context.getResources().getColor(R.color.rgbaeb3c0));
                                bottomLine.setBackgroundColor(context.getResources().getColor(R.color.rgbaeb3c0));
                            }
                        }
                        break;
                    case "END":
                        logoView.setText("");
                        logoView.setBackgroundResource(R.drawable.evaluation_phase_outdated_logo);
                        titleView.setTextColor(context.getResources().getColor(R.color.rgb4a4a4a));
                        timeView.setTextColor(context.getResources().getColor(R.color.rgbd1d4dc));
                        topLine.setBackgroundColor(context.getResources().getColor(R.color.rgbffb83a));
                        bottomLine.setBackgroundColor(context.getResources().getColor(R.color.rgbffb83a));
                        break;
                }
            // A single row shows both end spacers and hides both connector lines, since it has no
            // neighbour to link to.
            if (getItemCount() == 1) {
                topLine.setVisibility(View.INVISIBLE);
                bottomLine.setVisibility(View.INVISIBLE);
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            } else if (position == 0) { //头
                topLine.setVisibility(View.INVISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
            } else if (position == getItemCount() - 1) {//尾部
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.INVISIBLE);
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        }
    }
}
