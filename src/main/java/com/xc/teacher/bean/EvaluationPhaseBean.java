/*
 * One stage of an evaluation timeline: start and end times, a current flag, and a stage code.
 * getEvaluationState maps the five known stage codes to their display names.
 */
package com.xc.teacher.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class EvaluationPhaseBean implements Serializable {

    public static final String DATAINPUT = "Data_Input";//资料录入期
    public static final String DATAAUDIT = "Data_Audit";//资料审核期
    public static final String DATAOPEN = "Data_Open";//资料公示期
    public static final String RESULTOPEN = "Result_Open";//结果公示期
    public static final String RESULT = "Result";//定型期



    private String startTime;
    private String endTime;
    private boolean current;
    private String evaStage;
    public String getStartTime() {
        return startTime;
    }

    public String getEvaStage() {
        return evaStage;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getEndTime() {
        return endTime;
    }
    public static String getEvaluationState(String evaStage){
        // The match is case-sensitive, and null, empty or unknown codes all give an empty string.
        // For example, "Data_Input" gives 资料录入期, while "data_input" gives "".
        if(TextUtils.isEmpty(evaStage))return "";
        switch (evaStage){
            case DATAINPUT:
                return "资料录入期";
            case DATAAUDIT:
                return "资料审核期";
            case DATAOPEN:
                return "资料公示期";
            case RESULTOPEN:
                return "结果公示期";
            case RESULT:
                return "定型期";

        }
        return "";
    }
}
