/*
 * Home list item holding an integer type, compared with the two constants below, and three payload
 * objects.
 */
package com.xc.teacher.bean;

public class HomeItemBean {

    public static final int COMPREHENSIVESTATISTICS = 1;//综合统计

    public static final int DECLARESTATISTICS = 3;//申报统计
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to 0, which matches neither constant.
     */
    private int type;

    public ComprehensiveStatisticsBean getComprehensiveStatisticsBean() {
        return comprehensiveStatisticsBean;
    }

    public void setComprehensiveStatisticsBean(ComprehensiveStatisticsBean comprehensiveStatisticsBean) {
        this.comprehensiveStatisticsBean = comprehensiveStatisticsBean;
    }

    public DeclareStatisticsBean getDeclareStatisticsBean() {
        return declareStatisticsBean;
    }

    public void setDeclareStatisticsBean(DeclareStatisticsBean declareStatisticsBean) {
        this.declareStatisticsBean = declareStatisticsBean;
    }

    private DeclareStatisticsBean declareStatisticsBean;//申报统计
    private ComprehensiveStatisticsBean comprehensiveStatisticsBean;//综合统计

    public ScreeningBean getScreeningBean() {
        // Created on first read, so this never returns null, even after setScreeningBean(null).
        if(screeningBean==null){
            screeningBean=new ScreeningBean();
        }
        return screeningBean;
    }

    public void setScreeningBean(ScreeningBean screeningBean) {
        this.screeningBean = screeningBean;
    }

    private ScreeningBean screeningBean;//去筛选
}
