/*
 * Application subclass that sets up process-wide state. Its static block installs the default
 * refresh header and footer for every SmartRefreshLayout. onCreate publishes the instance, loads
 * or creates the stored device id, initialises the Retrofit client and registers lifecycle
 * callbacks. The callbacks keep currentActivity pointing at the most recently started activity.
 * instance, deviceId and currentActivity are static, so any class can read them once onCreate has
 * run.
 */
package com.xc.teacher.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.utils.AppVersionUtils;
import com.xc.teacher.utils.PrefsUtils;

public class XCAppliaction extends Application {

    /**
     * Assigned at the start of onCreate and null before that.
     */
    public static XCAppliaction instance;
    /**
     * Filled in onCreate from preferences, and generated and saved first if nothing is stored yet.
     */
    public static String deviceId;

    private static Activity currentActivity;

    static {
        // Runs when this class is loaded, before any layout is built, so layouts without their own
        // header or footer get these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createFooter(context, layout));
    }

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.d("AppLifecycle", activity + "onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.d("AppLifecycle", activity + "onActivityStarted");
            // This is set on start and cleared when that activity is destroyed, so it can still
            // point to an activity that has stopped.
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the tracked one, so destroying an older
            // background activity does not drop a newer one.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };

    /**
     * Returns null until the first activity has started, and after the last started one is
     * destroyed.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    private static RefreshHeader createHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }

    private static RefreshFooter createFooter(Context context, RefreshLayout layout){
        //指定为经典Footer
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        // Creates the classic footer with its drawable size set to 20.
        return new ClassicsFooter(context).setDrawableSize(20);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        deviceId = PrefsUtils.getStringOrDefault(PrefsUtils.deviceIdKey, "");
        // On first launch nothing is stored, so a new id is saved and then read back, keeping the
        // field equal to the stored value.
        if (TextUtils.isEmpty(deviceId)){
            PrefsUtils.saveString(PrefsUtils.deviceIdKey, AppVersionUtils.getDeviceId());
            deviceId = PrefsUtils.getStringOrDefault(PrefsUtils.deviceIdKey, "");
        }

        RetrofitClient.getInstance().init();

        // Registered at the end of onCreate, so tracking covers every activity started afterwards.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
