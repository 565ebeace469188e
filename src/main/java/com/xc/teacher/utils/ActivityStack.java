/*
 * Keeps one process-wide list of open activities so they can be finished by class: every instance
 * of one class, or everything except one class. The list holds each activity until removeActivity
 * drops it.
 */
package com.xc.teacher.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开 Activity 的堆栈；BaseActivity 在 setContentView 时加入、onDestroy 时移除。
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding the same instance again leaves a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭该类的所有实例
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removals made while finishing cannot disturb the loop. Classes
        // are compared exactly, so subclasses never match.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除该类以外的所有 Activity
     */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
