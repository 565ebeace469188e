/*
 * Holds one in-process singleton whose public flag gates the login screen's expired-session
 * prompt.
 */
package com.xc.teacher.utils;

/**
 * 进程内的运行状态
 */
public class AppState {
    private static final AppState INSTANCE = new AppState();

    /**
     * 为 true 时登录页才会弹出"登录已过期"提示；弹出时置 false，用户确认后恢复 true。
     */
    public boolean pastDueConfirmed = true;

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }
}
