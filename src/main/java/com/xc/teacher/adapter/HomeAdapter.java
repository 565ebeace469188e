/*
 * Feeds a home screen list whose rows are each one of two statistics cards, chosen per item.
 * getItemViewType reads the type from each bean, createHolder inflates the matching layout and
 * holder, and onBindItem forwards the bean to that holder's bind. The comprehensive card turns
 * four level counts into pie slices and labels, while the declaration card shows its counts as
 * text. Both cards report taps on their type selector to one shared listener, passing the card
 * type rather than the position.
 */
package com.xc.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.bean.HomeItemBean;
import com.xc.teacher.bean.PieModel;
import com.xc.teacher.widget.ondrawa.PieChartView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseRecyclerAdapter<HomeItemBean> {
    /**
     * Shared by every holder. It stays null until setItemListener is called, and until then taps
     * are ignored.
     */
    private OnTypeClickListener typeClickListener;

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(ViewHolder holder, HomeItemBean item, int position) {
        bindItemHolder(holder, item, position);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the value createHolder switches on, so it must equal one of the two
        // card constants.
        return items.get(position).getType();
    }

    public void bindItemHolder(ViewHolder holder, HomeItemBean item, int position) {
        // Dispatch goes through the shared base holder type, and each concrete holder supplies its
        // own bind logic.
        if (holder instanceof BaseStatisticsHolder) {
            BaseStatisticsHolder itemHolder = (BaseStatisticsHolder) holder;
            itemHolder.bind(item, position);
        }
    }

    public BaseStatisticsHolder createHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated against the parent without attaching, so the recycler adds them
        // itself.
        switch (viewType) {
            case HomeItemBean.COMPREHENSIVESTATISTICS:
                return new ComprehensiveStatisticsHolder(inflater.inflate(R.layout.item_comprehensive_statistics, parent, false));
            case HomeItemBean.DECLARESTATISTICS:
                return new DeclareStatisticsHolder(inflater.inflate(R.layout.item_declare_statistics, parent, false));
        }
        return null;
    }

    public void setItemListener(OnTypeClickListener listener) {
        typeClickListener = listener;
    }

    public interface OnTypeClickListener {
        void onTypeClick(View v, int screeningType);
    }

    /**
     * Binds the annotated fields in its constructor, so subclasses can use them as soon as super
     * returns. Each card supplies its own bind.
     */
    public abstract class BaseStatisticsHolder extends ViewHolder {
        public BaseStatisticsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(BaseStatisticsHolder.this, itemView);
        }

        public abstract void bind(HomeItemBean item, int position);
    }

    //综评
    public class ComprehensiveStatisticsHolder extends BaseStatisticsHolder implements View.OnClickListener {
        @BindView(R.id.item_container)
        LinearLayout itemContainer;
        @BindView(R.id.pie_chart_view)
        PieChartView pieChartView;
        @BindView(R.id.type_container)
        LinearLayout typeContainer;
        @BindView(R.id.type_view)
        TextView     typeView;
        @BindView(R.id.level_A_view)
        TextView     levelAView;
        @BindView(R.id.level_B_view)
        TextView     levelBView;
        @BindView(R.id.level_C_view)
        TextView     levelCView;
        @BindView(R.id.level_D_view)
        TextView     levelDView;

        public ComprehensiveStatisticsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeItemBean item, int position) {
            // The total is a float, so the divisions below are floating point even if the counts
            // are integers.
            float total =
                    item.getComprehensiveStatisticsBean().getAnum() + item.getComprehensiveStatisticsBean().getBnum() + item.getComprehensiveStatisticsBean().getCnum() + item.getComprehensiveStatisticsBean().getDnum();
            // Each share is rounded to two decimals. For example, counts 2, 1, 0, 0 give a total
            // of 3, then 200/3 = 66.67, rounded to 67, so A is 0.67; B is 100/3 = 33.33, rounded
            // to 33, giving 0.33.
            double A = Math.round(item.getComprehensiveStatisticsBean().getAnum() * 100 / total) / 100.0;
            double B = Math.round(item.getComprehensiveStatisticsBean().getBnum() * 100 / total) / 100.0;
            double C = Math.round(item.getComprehensiveStatisticsBean().getCnum() * 100 / total) / 100.0;


            BigDecimal bigDecimalA = new BigDecimal(A);
            BigDecimal bigDecimalB = new BigDecimal(B);
            BigDecimal bigDecimalC = new BigDecimal(C);
            // D is not computed from its own count but as 1 minus the other three, so the four
            // slices sum to 1. new BigDecimal(double) keeps each share's exact binary value, so in
            // the example D comes out as a tiny value near 0. If all four counts are 0, the
            // divisions give NaN, Math.round turns that into 0, and D becomes 1.
            BigDecimal bigDecimalD = new BigDecimal("1.0").subtract(bigDecimalA.add(bigDecimalB).add(bigDecimalC));


            Log.d("aaaaa", A + "   " + B + "  " + C + "   " + bigDecimalD);

            double D = bigDecimalD.doubleValue();
            Log.d("aaaaa", A + "   " + B + "  " + C + "   " + D);
            List<PieModel> data = new ArrayList<>();
            // Slices are added in A, B, C, D order, each with its colour, its rounded share and
            // its raw count.
            PieModel model1 = new PieModel();
            model1.setColor(context.getResources().getColor(R.color.rgb7276e0));
            model1.setPercent((float) A);
            model1.setNumber(item.getComprehensiveStatisticsBean().getAnum());
            data.add(model1);
            PieModel model2 = new PieModel();
            model2.setColor(context.getResources().getColor(R.color.rgb52c3f7));
            model2.setPercent((float) B);
            model2.setNumber(item.getComprehensiveStatisticsBean().getBnum());
            data.add(model2);
            PieModel model3 = new PieModel();
            model3.setColor(context.getResources().getColor(R.color.rgbf0a11e));
            model3.setPercent((float) C);
            model3.setNumber(item.getComprehensiveStatisticsBean().getCnum());
            data.add(model3);
            PieModel model4 = new PieModel();
            model4.setColor(context.getResources().getColor(R.color.rgb1dd6c1));
            model4.setPercent((float) D);
            model4.setNumber(item.getComprehensiveStatisticsBean().getDnum());
            data.add(model4);
            pieChartView.setData(data);
            levelAView.setText(String.format(context.getResources().getString(R.string.home_level_A), item.getComprehensiveStatisticsBean().getAnum()));
            levelBView.setText(String.format(context.getResources().getString(R.string.home_level_B), item.getComprehensiveStatisticsBean().getBnum()));
            levelCView.setText(String.format(context.getResources().getString(R.string.home_level_C), item.getComprehensiveStatisticsBean().getCnum()));
            levelDView.setText(String.format(context.getResources().getString(R.string.home_level_D), item.getComprehensiveStatisticsBean().getDnum()));
            typeView.setText(item.getScreeningBean().getTitle());
            //设置点击事件
            typeContainer.setTag(position);
            typeContainer.setOnClickListener(ComprehensiveStatisticsHolder.this);

            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
            // The margin is set on every bind, so a recycled holder does not keep another item's
            // value. With several rows the card gets no top margin; a lone card gets the top
            // margin from R.dimen.opera_bg_shadow_top_jian_bottom.
            if (getItemCount() > 1) {
                itemLayoutParams.topMargin = 0;
            } else {
                itemLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.opera_bg_shadow_top_jian_bottom);
            }
            itemContainer.setLayoutParams(itemLayoutParams);
        }

        @Override
        public void onClick(View v) {
            int p = (int) v.getTag();
            // The listener receives the tapped view and the comprehensive type constant.
            if (null != typeClickListener) {
                typeClickListener.onTypeClick(v, HomeItemBean.COMPREHENSIVESTATISTICS);
            }
        }
    }

    public class DeclareStatisticsHolder extends BaseStatisticsHolder implements View.OnClickListener {
        @BindView(R.id.type_container)
        LinearLayout typeContainer;
        @BindView(R.id.type_view)
        TextView     typeView;
        @BindView(R.id.student_count)
        TextView     studentCountView;
        @BindView(R.id.filled_count)
        TextView     filledCountView;
        @BindView(R.id.complete_count)
        TextView     completeCountView;
        @BindView(R.id.passed_rate)
        TextView     passedRateView;

        public DeclareStatisticsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeItemBean item, int position) {
            // Counts and pass rate are shown as plain String.valueOf text, with no formatting.
            studentCountView.setText(String.valueOf(item.getDeclareStatisticsBean().getClassStudentNum()));
            filledCountView.setText(String.valueOf(item.getDeclareStatisticsBean().getSubmitedNum()));
            completeCountView.setText(String.valueOf(item.getDeclareStatisticsBean().getPassNum()));
            passedRateView.setText(String.valueOf(item.getDeclareStatisticsBean().getPassRate()));
            typeView.setText(item.getScreeningBean().getTitle());
            typeContainer.setTag(position);
            typeContainer.setOnClickListener(DeclareStatisticsHolder.this);
        }

        @Override
        public void onClick(View v) {
            int p = (int) v.getTag();
            // Reports the declaration type constant, so one listener can tell the two cards apart.
            if (null != typeClickListener) {
                typeClickListener.onTypeClick(v, HomeItemBean.DECLARESTATISTICS);
            }
        }
    }
}
