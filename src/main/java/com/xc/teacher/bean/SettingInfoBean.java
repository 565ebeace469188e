/*
 * Process-wide settings. getInstance reads the JSON stored under the "setting" preference key the
 * first time and caches the result; putData replaces the cached object.
 */
package com.xc.teacher.bean;

import com.google.gson.Gson;
import com.xc.teacher.utils.PrefsUtils;

public class SettingInfoBean {

    private static SettingInfoBean settingInfoBean;

    private String evaItemH5Page;
    private String viewPage;
    private String viewReport;
    private PdfBean studentPdf;
    private PdfBean teacherPdf;
    private PdfBean parentPdf;

    public static SettingInfoBean getInstance() {
        if (settingInfoBean == null) {
            synchronized (SettingInfoBean.class) {
                settingInfoBean = new Gson().fromJson(PrefsUtils.getStringOrDefault("setting", ""),
                        SettingInfoBean.class);
                // When Gson gives no object, an instance with all fields null is used instead, so
                // getInstance never returns null.
                if (settingInfoBean == null) {
                    settingInfoBean = new SettingInfoBean();
                }

            }
        }
        return settingInfoBean;

    }

    public void putData(SettingInfoBean settingInfoBean) {
        // Replaces only the in-memory copy; nothing is written to preferences here, so a new
        // process reads the JSON that was stored before.
        SettingInfoBean.settingInfoBean = settingInfoBean;
    }


    public String getEvaItemH5Page() {
        return evaItemH5Page;
    }

    public String getViewReport() {
        return viewReport;
    }

    public PdfBean getStudentPdf() {
        return studentPdf;
    }

    public PdfBean getTeacherPdf() {
        return teacherPdf;
    }

    public PdfBean getParentPdf() {
        return parentPdf;
    }
}
