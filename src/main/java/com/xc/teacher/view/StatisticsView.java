/*
 * Callbacks for the four home statistics results, plus ErrorHandler's methods. The comprehensive
 * and declare callbacks also get back the term id or flag their request started with.
 */
package com.xc.teacher.view;

import com.xc.teacher.base.ErrorHandler;
import com.xc.teacher.bean.ComprehensiveStatisticsBean;
import com.xc.teacher.bean.DeclareStatisticsBean;
import com.xc.teacher.bean.HomeBannerBean;
import com.xc.teacher.bean.ScreeningBean;

import java.util.List;

public interface StatisticsView extends ErrorHandler {
    void showHomeBanners(List<HomeBannerBean> beans);

    void showScreening(List<ScreeningBean> beans);

    void showComprehensiveStatistics(ComprehensiveStatisticsBean bean,String termId,boolean loadNewData);

    void showDeclareStatistics(DeclareStatisticsBean bean,boolean loadNewTerm);
}
