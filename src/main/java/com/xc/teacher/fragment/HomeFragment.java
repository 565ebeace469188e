/*
 * Builds the home screen as a pull-to-refresh list with four header views (banner, notices, time
 * axis, core) above adapter items for two statistics cards. reloadData starts four requests
 * through three presenters, and their callbacks fill the headers. The screening callback builds
 * two filter popups once and then starts both statistics loads, whose callbacks either update the
 * existing card in place or add a new one. Picking a popup entry marks the card, shows loading and
 * reloads only that statistic. A receiver registered in onCreate and unregistered in onDestroy
 * reloads the notice list when a "send_notice" broadcast arrives.
 */
package com.xc.teacher.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.adapter.HomeAdapter;
import com.xc.teacher.announcement.bean.AnnouncementBeanResponse;
import com.xc.teacher.announcement.remote.AnnouncementListPresenter;
import com.xc.teacher.announcement.view.AnnouncementListView;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.base.BaseLoadFragment;
import com.xc.teacher.bean.ComprehensiveStatisticsBean;
import com.xc.teacher.bean.DeclareStatisticsBean;
import com.xc.teacher.bean.EvaluationPhaseResponse;
import com.xc.teacher.bean.HomeBannerBean;
import com.xc.teacher.bean.HomeItemBean;
import com.xc.teacher.bean.ScreeningBean;
import com.xc.teacher.presenter.EvaluationPhasePresenter;
import com.xc.teacher.presenter.StatisticsPresenter;
import com.xc.teacher.utils.DisplayUtils;
import com.xc.teacher.utils.IntentFilterUtils;
import com.xc.teacher.view.EvaluationPhaseView;
import com.xc.teacher.view.StatisticsView;
import com.xc.teacher.widget.HeaderBannerView;
import com.xc.teacher.widget.HeaderCoreView;
import com.xc.teacher.widget.HeaderNoticeView;
import com.xc.teacher.widget.HeaderTimeAxisView;
import com.xc.teacher.widget.popup.ScreeningPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives pull-to-refresh events, card filter taps, and the results and errors of the
 * announcement, evaluation-phase and statistics presenters.
 */
public class HomeFragment extends BaseLoadFragment implements XRecyclerView.LoadingListener,
        HomeAdapter.OnTypeClickListener,AnnouncementListView,EvaluationPhaseView,StatisticsView {
    /**
     * Set by HomeFragment_ViewBinding and set back to null on unbind, which is why the error
     * callbacks check it before use.
     */
    @BindView(R.id.recycleView)
    XRecyclerView mRecycleView;
    /**
     * The statistics callbacks add an item of a type only when they find none, so through this
     * code each statistics type appears at most once.
     */
    private HomeAdapter adapter;
    /**
     * Loads banners, screening options and both statistics; it is also the only presenter disposed
     * in onDestroy.
     */
    private StatisticsPresenter homePresenter;
    private AnnouncementListPresenter announcementPresenter;
    private EvaluationPhasePresenter evaluationPhasePresenter;

    private HeaderNoticeView noticeView;
    private HeaderBannerView bannerView;
    private HeaderCoreView coreView;
    private HeaderTimeAxisView timeAxisView;

    /**
     * Both popups are created in the first showScreening call; until then they are null, and
     * onTypeClick uses them without a check.
     */
    private ScreeningPopup screeningPopup,declarePopup;
    /**
     * Holds a "whole" entry at index 0 followed by copies of the server options; index 0 is the
     * selection restored on a full load.
     */
    private List<ScreeningBean> screeningList = new ArrayList<>();
    /**
     * Holds copies of the server options with no "whole" entry, so index 0 is the first server
     * option.
     */
    private List<ScreeningBean> declareScreeningList = new ArrayList<>();
    private BroadcastReceiverNotice noticeReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        context = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePresenter = new StatisticsPresenter(this);
        announcementPresenter = new AnnouncementListPresenter(this);
        evaluationPhasePresenter = new EvaluationPhasePresenter(this);

        adapter = new HomeAdapter(getActivity());
        adapter.setItemListener(this);

        noticeReceiver = new BroadcastReceiverNotice();
        IntentFilter intentFilter = new IntentFilter();
        IntentFilterUtils.withAction(intentFilter, "send_notice");
        // The receiver is registered on the activity and must be unregistered in onDestroy,
        // otherwise the activity leaks it.
        getActivity().registerReceiver(noticeReceiver, intentFilter);
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setLoadingListener(this);
        mRecycleView.setPullRefreshEnabled(true);
        // Load-more stays off, which is why onLoadMore is empty.
        mRecycleView.setLoadingMoreEnabled(false);
        mRecycleView.setRefreshProgressStyle(22);
        mRecycleView.setLoadingMoreProgressStyle(7);
        bannerView = new HeaderBannerView(getActivity());
        noticeView = new HeaderNoticeView(getActivity());
        timeAxisView = new HeaderTimeAxisView(getActivity());
        coreView = new HeaderCoreView(getActivity());
        // Headers show top to bottom in the order they are added, above every adapter item.
        mRecycleView.addHeaderView(bannerView);
        mRecycleView.addHeaderView(noticeView);
        mRecycleView.addHeaderView(timeAxisView);
        mRecycleView.addHeaderView(coreView);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void showHomeBanners(List<HomeBannerBean> list) {
        bannerView.setData(list);
    }

    @Override
    public void showScreening(List<ScreeningBean> screenList) {
        // Only the first call builds this popup and its list; later calls from each reload keep
        // the options built the first time.
        if (screeningPopup == null) {
            screeningPopup = new ScreeningPopup(context, new ScreeningPopup.ScreeningSelectListener() {
                @Override
                public void onScreeningSelected(ScreeningBean entity) {
                    // Choosing the entry that is already selected does nothing; any other choice
                    // reloads with isLoadData false, so the callback keeps this choice instead of
                    // resetting to index 0.
                    if (!entity.isSeceted()) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (HomeItemBean.COMPREHENSIVESTATISTICS == adapter.getItem(i).getType()) {
                                adapter.getItem(i).setScreeningBean(entity);
                            }
                        }
                        showLoading();
                        // The notify makes the card show the new filter title while the statistics
                        // request runs.
                        adapter.notifyDataSetChanged();
                        homePresenter.loadComprehensiveStatistics(entity.getId(), false);
                    }
                }
            });

            // The "whole" entry has no id set, so selecting it reloads with that entry's unset id.
            ScreeningBean defaultScreening = new ScreeningBean();
            defaultScreening.setTitle(getContext().getResources().getString(R.string.whole));
            screeningList.add(defaultScreening);
            // Each copy takes only id, tempId and title, and the two lists get separate copies, so
            // no other field of the server beans is carried over.
            for (int i = 0; i < screenList.size(); i++) {
                ScreeningBean screening = new ScreeningBean();
                screening.setId(screenList.get(i).getId());
                screening.setTempId(screenList.get(i).getTempId());
                screening.setTitle(screenList.get(i).getTitle());
                screeningList.add(screening);
            }
            screeningPopup.setItems(screeningList);
        }

        if (declarePopup == null){
            declarePopup = new ScreeningPopup(context, new ScreeningPopup.ScreeningSelectListener() {
                @Override
                public void onScreeningSelected(ScreeningBean entity) {
                    if (!entity.isSeceted()){
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (HomeItemBean.DECLARESTATISTICS == adapter.getItem(i).getType()) {
                                adapter.getItem(i).setScreeningBean(entity);
                            }
                        }
                        showLoading();
                        adapter.notifyDataSetChanged();
                        homePresenter.loadDeclareStatistics(entity.getId(), false);
                    }
                }
            });
            for (int i=0;i<screenList.size();i++){
                ScreeningBean screening = new ScreeningBean();
                screening.setId(screenList.get(i).getId());
                screening.setTempId(screenList.get(i).getTempId());
                screening.setTitle(screenList.get(i).getTitle());
                declareScreeningList.add(screening);
            }
            declarePopup.setItems(declareScreeningList);
        }

        // The declare card always needs a screening id, so it loads with the first option; an
        // empty option list skips the declare load.
        if (screenList != null && screenList.size() > 0){
            homePresenter.loadDeclareStatistics(screenList.get(0).getId(),true);
        }
        // The comprehensive card starts on "whole" with an empty id; for example, two options A
        // and B give screeningList of whole, A, B and declareScreeningList of A, B, then requests
        // for A's id and for "".
        homePresenter.loadComprehensiveStatistics("", true);
    }

    @Override
    public void showComprehensiveStatistics(ComprehensiveStatisticsBean statistics,String screeningId,boolean isLoadData) {
        // Stops the refresh indicators before any early return, so pull-to-refresh ends even when
        // no card changes.
        mRecycleView.refreshComplete();
        mRecycleView.loadMoreComplete();
        if (statistics == null){
            return;
        }
        // With an empty screening id, a total of zero, such as 0+0+0+0, leaves the list unchanged;
        // with a filter id set, zero counts still update the card.
        if (TextUtils.isEmpty(screeningId)){
            // 没有筛选项
            if (statistics.getAnum()+statistics.getBnum()+statistics.getCnum()+statistics.getDnum()<=0){
                // 没有数据
                return;
            }
        }
        boolean isExist = false;
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (HomeItemBean.COMPREHENSIVESTATISTICS == adapter.getItem(i).getType()) {
                position = i;
                isExist = true;
                break;
            }
        }
        if (isExist){
            HomeItemBean itemBean = adapter.getItem(position);
            // A full load (isLoadData true) puts the card back on "whole", matching the empty id
            // sent from showScreening; a popup reload keeps the entry the listener already set.
            if (isLoadData){
                if (screeningList.size()>0){
                    itemBean.setScreeningBean(screeningList.get(0));
                }
            }
            // Copies the four counts into the bean the item already holds, which the add branch
            // below supplies when it creates the item.
            ComprehensiveStatisticsBean comprehensiveStatistics = itemBean.getComprehensiveStatisticsBean();
            comprehensiveStatistics.setAnum(statistics.getAnum());
            comprehensiveStatistics.setBnum(statistics.getBnum());
            comprehensiveStatistics.setCnum(statistics.getCnum());
            comprehensiveStatistics.setDnum(statistics.getDnum());
            adapter.notifyDataSetChanged();
        }else {
            HomeItemBean homeItemBean = new HomeItemBean();
            homeItemBean.setType(HomeItemBean.COMPREHENSIVESTATISTICS);
            homeItemBean.setComprehensiveStatisticsBean(statistics);
            if (screeningList.size()>0){
                homeItemBean.setScreeningBean(screeningList.get(0));
            }
            // Appended at the end; the declare callback inserts at index 0 when the list is not
            // empty.
            adapter.addItem(homeItemBean);
        }
        // Closes both the fragment's loading indicator and the hosting activity's loading
        // indicator.
        hideLoading();
        ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void showDeclareStatistics(DeclareStatisticsBean statistics, boolean isLoadData) {
        mRecycleView.refreshComplete();
        mRecycleView.loadMoreComplete();
        if (statistics == null){
            return;
        }
        boolean isExist = false;
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (HomeItemBean.DECLARESTATISTICS == adapter.getItem(i).getType()) {
                position = i;
                isExist = true;
                break;
            }
        }
        if (isExist){
            HomeItemBean itemBean = adapter.getItem(position);
            if (isLoadData){
                if (declareScreeningList.size()>0){
                    itemBean.setScreeningBean(declareScreeningList.get(0));
                }
            }
            // Copies pass count, pass rate, submitted count and class student count into the
            // existing bean rather than replacing it.
            DeclareStatisticsBean declareStatisticsBean = itemBean.getDeclareStatisticsBean();
            declareStatisticsBean.setPassNum(statistics.getPassNum());
            declareStatisticsBean.setPassRate(statistics.getPassRate());
            declareStatisticsBean.setSubmitedNum(statistics.getSubmitedNum());
            declareStatisticsBean.setClassStudentNum(statistics.getClassStudentNum());
            adapter.notifyDataSetChanged();
        }else {
            HomeItemBean homeItemBean = new HomeItemBean();
            homeItemBean.setType(HomeItemBean.DECLARESTATISTICS);
            homeItemBean.setDeclareStatisticsBean(statistics);
            if (declareScreeningList.size()>0){
                homeItemBean.setScreeningBean(declareScreeningList.get(0));
            }
            // When the adapter holds items the declare item goes to index 0, so it sits above the
            // comprehensive item whichever response arrives first.
            if (adapter.getItemCount() > 0){
                adapter.addItem(0,homeItemBean);
            }else {
                adapter.addItem(homeItemBean);
            }
        }
        hideLoading();
        ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh indicator is already showing, so true stops reloadData from adding
        // the fragment's loading view.
        reloadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay and notice flipping run only while the fragment is resumed; onPause
        // stops them.
        setAutoFlipping(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setAutoFlipping(false);
    }

    public void setAutoFlipping(boolean isAutoFlipping) {
        // Does nothing until initView has created both header views.
        if (bannerView != null && noticeView != null) {
            if (isAutoFlipping) {
                bannerView.setAutoPlay(true);
                noticeView.setFlipping(true);
            } else {
                bannerView.setAutoPlay(false);
                noticeView.setFlipping(false);
            }
        }
    }

    @Override
    public void onTypeClick(View view, int type) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        int marginTop;
        // Example with screen height 2000 px, status bar 60 px and 250 dp as 750 px: top 1200
        // gives 2000 − 1230 = 770 ≥ 750, so marginTop is 1230.
        if (DisplayUtils.getScreenHeight(context) - (top + DisplayUtils.getStatusBarHeight(getContext()) / 2) >= DisplayUtils.dp2px(context,250 )) {
            marginTop = top + DisplayUtils.getStatusBarHeight(getContext()) / 2;
        } else {
            // 弹窗放不下时先滚动列表
            marginTop = DisplayUtils.getScreenHeight(context) - DisplayUtils.dp2px(context,250 ) - DisplayUtils.getStatusBarHeight(getContext());
            final int scrollY = top - marginTop + DisplayUtils.getStatusBarHeight(getContext()) / 2;
            // The scroll runs 100 ms after this method returns, so it comes after the popup has
            // been shown.
            mRecycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecycleView.smoothScrollBy(0, scrollY);
                }
            }, 100);
        }
        // Any other type shows no popup.
        switch (type) {
            case HomeItemBean.COMPREHENSIVESTATISTICS:
                screeningPopup.showWithTopMargin(view, marginTop);
                break;
            case HomeItemBean.DECLARESTATISTICS:
                declarePopup.showWithTopMargin(view,marginTop);
                break;
        }
    }

    public void reloadData(boolean isProgressShow) {
        // Shows the fragment's loading view only when isProgressShow is false and the activity's
        // loading is not already showing.
        if (!((BaseActivity) getActivity()).isLoadingShowing()&&!isProgressShow) {
            showLoading();
        }
        // The four requests run independently; the statistics requests start only from
        // showScreening, after the screening options arrive.
        homePresenter.loadHomeBanners();
        // Requests the same first page of 10 notices that the broadcast receiver requests.
        announcementPresenter.loadNoticesByType(1, 10, "");
        homePresenter.loadScreening();
        evaluationPhasePresenter.loadEvaluationPhase();
    }

    @Override
    public void onListLoaded(AnnouncementBeanResponse response) {
        // A null response still reaches the notice view, as null data.
        if(response !=null) {
            noticeView.setData(response.getDataList());
        }else {
            noticeView.setData(null);
        }
    }

    @Override
    public void onNoticeDeleted(int position) {

    }

    @Override
    public void getNetFail() {
        super.getNetFail();
        if (mRecycleView != null) {
            mRecycleView.refreshComplete();
            mRecycleView.loadMoreComplete();
        }
        hideLoading();
        if (getActivity()!=null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        if (mRecycleView != null) {
            mRecycleView.refreshComplete();
            mRecycleView.loadMoreComplete();
        }
        hideLoading();
        if (getActivity()!=null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void handleError(String code, String msg) {
        super.handleError(code, msg);
        if (mRecycleView != null) {
            mRecycleView.refreshComplete();
            mRecycleView.loadMoreComplete();
        }
        hideLoading();
        if (getActivity()!=null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showEmpty() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate and runs before super.onDestroy while
        // getActivity still returns the activity.
        getActivity().unregisterReceiver(noticeReceiver);
        // Answers still on their way would reach unbound views and a null activity
        homePresenter.disposeAll();
        super.onDestroy();
    }

    @Override
    public void showEvaluationPhase(EvaluationPhaseResponse baseResult) {
        // Passes the phase response straight to the time-axis header.
        timeAxisView.setData(baseResult);
    }

    /**
     * An inner class, so it can reach announcementPresenter of the enclosing fragment.
     */
    public class BroadcastReceiverNotice extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only "send_notice" is handled, and it loads the same first page of 10 notices as
            // reloadData.
            switch (action) {
                case "send_notice":
                    announcementPresenter.loadNoticesByType(1,10,"");
                    break;
            }
        }
    }
}
