/*
 * Shared helpers for the Robolectric tests. freshServer starts a new SchoolServer, points the
 * app's Retrofit client at it through the xc.baseUrl system property and resets static app state,
 * so it must run first in every setUp. Network answers come back on background threads and are
 * posted to the paused main looper, so waitFor and settle poll that looper on wall-clock time.
 * advance instead moves the looper's virtual clock for timers. next and nextName read the intent
 * an activity started, and loginAs writes the same preferences a successful login does.
 */
package com.xc.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the school server's stand-in with the app pointed at it, the main looper while
 * answers come from RxJava's io threads, the activity a screen started, and a saved login.
 */
public final class TestSupport {

    /**
     * The running test's server, kept so the next freshServer can stop it; null only before the
     * first test in the process.
     */
    private static SchoolServer server;

    private TestSupport() {
    }

    /** A stand-in server with fresh seed state; the app's Retrofit client now talks to it. */
    public static SchoolServer freshServer() {
        if (server != null) {
            // answers still on their way to the last test land now, before this one begins
            settle(300);
            server.stop();
        }
        // Port 0 lets the system pick a free port; baseUrl then carries the chosen port, so the
        // property set below always matches this server.
        server = SchoolServer.start(0);
        System.setProperty("xc.baseUrl", server.baseUrl());
        // Called after the property is set so the app's client is built again for the new base
        // URL; PublishTest repeats the same pair to switch servers within a test.
        RetrofitClient.getInstance().init();
        // The app's singletons outlive a test in Robolectric's class loader: PrefsUtils' cached
        // preferences, ToastUtils' Toast and message and Glide's context and cache folder would be
        // the last test's, and ButterKnife would take no click until a view of the last test ran
        // its posted reset
        setStatic(PrefsUtils.class, "prefs", null);
        setStatic(ToastUtils.class, "toast", null);
        setStatic(ToastUtils.class, "lastMessage", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Glide.tearDown();
        ShadowToast.reset();
        // Runs after the cached prefs field is nulled, so the clearing works on preferences loaded
        // fresh for this test rather than on the previous test's instance.
        PrefsUtils.clearUserData();
        return server;
    }

    /**
     * Writes a static field by reflection whatever its access modifier; a missing field or a
     * failed write fails the test as an AssertionError.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier done) {
        // The cast needs Robolectric's paused looper mode, where posted work only runs when the
        // test idles or polls the looper.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        // Runs what is already due first, so a condition that already holds afterwards returns
        // without any polling.
        looper.idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Waits up to 50 ms of real time for a message posted from an io thread, then idle
            // runs it and anything it posts in turn.
            looper.poll(50);
            looper.idle();
        }
    }

    /** Runs the main looper for a while, so that answers that should change nothing have come. */
    public static void settle() {
        settle(700);
    }

    /**
     * Uses the wall clock rather than the looper clock: settle(700) keeps draining the main looper
     * for 700 ms of real time, so background answers have time to arrive.
     */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Clicks, then runs the main looper a while (ButterKnife takes the next click, answers come). */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView with that id under {@code root}. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds and shows the activity that {@code from} started last, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric's record of started activities gives this intent up, so a later call on the
        // same activity does not return it again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built with the very intent that was started, so its extras reach the
        // new screen as they would in the app.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class name of the activity that {@code from} started last, or null. */
    public static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Logs a seed teacher in at the server and saves the prefs LoginActivity saves on success. */
    public static void loginAs(String account) throws Exception {
        // Logs in by a direct OkHttp call rather than through the UI: an empty POST body, with
        // account and the fixed password in the query.
        Request request = new Request.Builder()
                .url(server.baseUrl() + "middle_school/login?account=" + account + "&password=123456")
                .post(RequestBody.create(null, new byte[0])).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject data = new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data");
        PrefsUtils.saveString(PrefsUtils.tokenKey, data.get("token").getAsString());
        PrefsUtils.saveString(PrefsUtils.userIdKey, data.get("userId").getAsString());
        PrefsUtils.saveString("remember_username", account);
        // These are the flags splash routing reads: with isAutomatic and the first-open flag both
        // true, StartTest shows a later launch going straight to MainActivity.
        PrefsUtils.saveBoolean("isAutomatic", true);
        PrefsUtils.saveBoolean("isFirstOpenApp_1.0.1", true);
        PrefsUtils.saveString("loginInfo", data.toString());
    }

    /** Lets a CountDownTimer or postDelayed run that far. */
    public static void advance(long millis) {
        // Moves the main looper's virtual clock and runs what falls due, unlike settle, which
        // waits in real time; this lets a delayed splash or timer finish without real waiting.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
