/*
 * Read-only reply for an evaluation process. It holds a year id, a title, a state string matched
 * against the three constants below, and a list of phase entries.
 */
package com.xc.teacher.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluationPhaseResponse implements Serializable {



    /**
     * 业务流程返回状态
     * <p>
     * "termState": PRE_START 预启动状态   RUNNING 进行状态   END 业务流程已结束
     * "yearsId": 学年
     * "title": 标题
     */

    private String termState;

    public int getYearsId() {
        return yearsId;
    }

    private int yearsId;
    private String title;

    public String getTitle() {
        return title;
    }

    public ArrayList<EvaluationPhaseBean> getTimeLineList() {
        return timeLineList;
    }

    /**
     * Has no initializer, so the list stays null unless it is filled.
     */
    private ArrayList<EvaluationPhaseBean> timeLineList;

    public static final String PRESTART = "PRE_START";
    public static final String RUNNING = "RUNNING";
    public static final String END = "END";

    public String getTermState() {
        return termState;
    }
}
