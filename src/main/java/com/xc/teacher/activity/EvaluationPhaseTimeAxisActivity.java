/*
 * Shows a vertical timeline of evaluation phases below a header view, and fades the title bar from
 * transparent to white as the header scrolls away. onCreate styles the title bar as transparent
 * with white text. It then sets up the list with the header and adapter, derives a scroll boundary
 * from the header height, shows loading and asks the presenter to load. The presenter calls back
 * showEvaluationPhase, which fills the header title, marks the current phase, passes term state
 * and items to the adapter, and hides loading. The scroll listener reads and writes stickyView and
 * scrollOffset, and reads the boundary set in onCreate.
 */
package com.xc.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.adapter.EvaluationPhaseAdapter;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.bean.EvaluationPhaseBean;
import com.xc.teacher.bean.EvaluationPhaseResponse;
import com.xc.teacher.presenter.EvaluationPhasePresenter;
import com.xc.teacher.utils.ColorUtils;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.view.EvaluationPhaseView;
import com.xc.teacher.widget.HeaderEvaluationPhaseTimeAxisView;

import java.util.List;

/**
 * 评价阶段详情
 */
public class EvaluationPhaseTimeAxisActivity extends BaseActivity implements EvaluationPhaseView {


    /**
     * Assigned by EvaluationPhaseTimeAxisActivity_ViewBinding from R.id.recycleView.
     */
    @BindView(R.id.recycleView)
    XRecyclerView mRecycleView;

    private EvaluationPhaseAdapter evaluationAdapter;
    private HeaderEvaluationPhaseTimeAxisView headerView;
    private EvaluationPhasePresenter presenter;




    public static Intent newIntent(Context context){
        return new Intent(context,EvaluationPhaseTimeAxisActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseFloatContainer(true);
        setContentView(R.layout.activity_evaluation_phase);
        setTitleText("评价阶段");
        // The title bar starts fully transparent, with a white title and white back arrow, so it
        // sits over the header until the scroll listener switches it.
        setViewAlpha(viewLine,0.0f);
        setTextColorResource(titleView,R.color.white);
        setIconResource(backView,R.drawable.back_arrow_white);
        titleContainer.setBackgroundColor(getResources().getColor(R.color.transparent));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        // Pull-to-refresh and load-more are both off, so the list shows only what the single load
        // in onCreate returns.
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(false);
        mRecycleView.setRefreshProgressStyle(22);
        mRecycleView.setLoadingMoreProgressStyle(7);
        // This same header object later becomes stickyView, against which the scroll listener
        // checks the found header container.
        headerView = new HeaderEvaluationPhaseTimeAxisView(this);

        mRecycleView.addHeaderView(headerView);
        evaluationAdapter = new EvaluationPhaseAdapter(this);
        mRecycleView.setAdapter(evaluationAdapter);
        // The boundary is half the header height minus 15dp: a 400px header at density 2 gives 200
        // - 30 = 170px.
        scrollOffsetBoundary = headerView.getHeaderHeight() / 2;
        scrollOffsetBoundary = scrollOffsetBoundary - DisplayUtils.dip2px(this, 15f);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // On the first scroll callback stickyView is only set to the header and nothing
                // fades; from then on the header container is looked up in the whole window and
                // must be the header's own.
                View stickyInfoView = null;
                if(stickyView == null){
                    stickyView = headerView;
                }else{
                    stickyInfoView = recyclerView.getRootView().findViewById(R.id.header_container);
                }

                //根据头部滚动的距离渐变标题栏
                if(stickyInfoView!= null && stickyInfoView == stickyView.findViewById(R.id.header_container)){
                    // The header's top goes negative as it scrolls up, so its negation is the
                    // distance scrolled.
                    scrollOffset = -stickyView.getTop();
                    int colorBg = getResources().getColor(R.color.white);
                    // With a boundary of 170px, an offset of 85 gives 0.5, 255 gives 1.5 and 340
                    // gives 2.0.
                    float scale = ((float)scrollOffset)/((float)scrollOffsetBoundary);
                    // From twice the boundary up, the dark title and back icon are used with scale
                    // passed straight in as alpha.
                    if(scale >= 2) {
                        setTextColorResource(titleView,R.color.black);
                        setIconResource(backView,R.mipmap.back_icon);
                        setViewAlpha(backView,scale);
                        setViewAlpha(titleView,scale);
                        setViewAlpha(viewLine,scale);
                        titleContainer.setBackgroundColor(ColorUtils.getAlphaColor(scale,colorBg));
                    }else if(1 <= scale &&  scale < 2){
                        setTextColorResource(titleView,R.color.black);
                        setIconResource(backView,R.mipmap.back_icon);
                        setViewAlpha(backView,scale - 1);
                        setViewAlpha(titleView,scale - 1);
                        setViewAlpha(viewLine,scale - 1);
                        titleContainer.setBackgroundColor(ColorUtils.getAlphaColor(scale - 1,colorBg));
                    }else  {
                        setTextColorResource(titleView,R.color.white);
                        setIconResource(backView,R.drawable.back_arrow_white);
                        setViewAlpha(backView,1- scale);
                        setViewAlpha(titleView,1- scale);
                        setViewAlpha(viewLine,0f);
                        titleContainer.setBackgroundColor(ColorUtils.getAlphaColor(0f,colorBg));
                    }
                }
            }
        });

        // Loading is shown before the request; showEvaluationPhase hides it whatever the response
        // holds.
        showLoading();
        presenter = new EvaluationPhasePresenter(this);
        presenter.loadEvaluationPhase();
    }

    /**
     * Pixels the header has scrolled past the top; written only by the scroll listener.
     */
    private int scrollOffset = 0;


    /**
     * Null until the first scroll callback sets it to headerView.
     */
    private View stickyView;

    /**
     * Scroll distance that maps to a scale of 1; set once in onCreate.
     */
    private int scrollOffsetBoundary;

    @Override
    public void showEvaluationPhase(EvaluationPhaseResponse response) {
        // A null response or a null or empty timeline leaves the header and adapter untouched, but
        // hideLoading still runs.
        if(response != null &&
                response.getTimeLineList() != null && response.getTimeLineList().size() > 0
                ){
            headerView.setData(response.getTitle()+"各评价阶段");
            List<EvaluationPhaseBean> items = response.getTimeLineList();
            // Only the first item flagged current is passed to the adapter; if none is flagged,
            // setCurrentPosition is not called.
            for (int i = 0; i < items.size(); i++) {
                if(items.get(i).isCurrent()){
                    evaluationAdapter.setCurrentPosition(i);
                    break;
                }
            }
            evaluationAdapter.setStage(response.getTermState());
            evaluationAdapter.setItems(items);
        }
        hideLoading();
    }
}
