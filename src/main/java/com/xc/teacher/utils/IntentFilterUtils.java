/*
 * Adds one action to an existing IntentFilter in place.
 */
package com.xc.teacher.utils;

import android.content.IntentFilter;

/**
 * IntentFilter 工具
 */
public class IntentFilterUtils {

    public static void withAction(IntentFilter filter, String action) {
        filter.addAction(action);
    }
}
