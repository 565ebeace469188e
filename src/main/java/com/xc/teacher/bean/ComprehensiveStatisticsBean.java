/*
 * Holds the counts for grades A to D from the statistics response. Setters let the values be
 * filled or changed on the client.
 */
package com.xc.teacher.bean;

/**
 * 综合统计：A、B、C、D 四个等级的人数。
 */
public class ComprehensiveStatisticsBean {

    /**
     * All four counts are int and are 0 when missing from the response.
     */
    private int anum;
    private int bnum;
    private int cnum;
    private int dnum;

    public int getAnum() {
        return anum;
    }

    public void setAnum(int anum) {
        this.anum = anum;
    }

    public int getBnum() {
        return bnum;
    }

    public void setBnum(int bnum) {
        this.bnum = bnum;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public int getDnum() {
        return dnum;
    }

    public void setDnum(int dnum) {
        this.dnum = dnum;
    }
}
