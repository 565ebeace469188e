/*
 * Robolectric tests drive MainActivity and its home dashboard against a test server that is reset
 * before each test. They check the login redirect, tab switching, the update dialog and its queued
 * download, and the dashboard's banner, notices, phase line and statistics cards with their
 * refresh paths. Most tests go through openHome, which logs in, builds the activity and polls
 * until every startup load has filled preferences and views; the private helpers then read what
 * was rendered by walking the view tree, the recycler's rows, the notice flipper and the shown
 * dialogs. Other tests call presenter, fragment or view methods directly with JSON parsed by Gson,
 * to reach answers the server does not give.
 */
package com.xc.teacher.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.xc.teacher.R;
import com.xc.teacher.TestSupport;
import com.xc.teacher.activity.EvaluationPhaseTimeAxisActivity;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.bean.AppUpData;
import com.xc.teacher.bean.ComprehensiveStatisticsBean;
import com.xc.teacher.bean.DeclareStatisticsBean;
import com.xc.teacher.bean.EvaluationPhaseResponse;
import com.xc.teacher.bean.PieModel;
import com.xc.teacher.bean.ScreeningBean;
import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.dialog.UpdateAppDialog;
import com.xc.teacher.fragment.HomeFragment;
import com.xc.teacher.fragment.MineFragment;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.permission.PermissionActivity;
import com.xc.teacher.presenter.TermInfoPresenter;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.web.activity.MeXueWebActivity;
import com.xc.teacher.widget.HeaderBannerView;
import com.xc.teacher.widget.HeaderNoticeView;
import com.xc.teacher.widget.HeaderTimeAxisView;
import com.xc.teacher.widget.ondrawa.PieChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.xc.teacher.TestSupport.click;
import static com.xc.teacher.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell, the update prompt and the home dashboard against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

    @Before
    public void setUp() {
        // The server, the user singleton and the settings singleton are static state that a new
        // activity does not reset, so each test clears them first; otherwise one test's teacher or
        // report URL would leak into the next.
        TestSupport.freshServer();
        UserInfoBean.clear();
        SettingInfoBean.getInstance().putData(null);
    }

    /** Logs in, starts MainActivity and waits until the dashboard and the update check are in. */
    private MainActivity openHome(String account) throws Exception {
        // Returns only when the user info, the dashboard rows, the term id, at least one notice
        // and the update URL are all in, so every test that uses it starts from a fully loaded
        // home screen.
        TestSupport.loginAs(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty "userInfo" preference marks the teacher answer as handled, and later loads
        // are checked only after that.
        TestSupport.waitFor(() -> !PrefsUtils.getString("userInfo").isEmpty());
        // Moving the clock on a second lets work posted with a delay at startup run before the
        // combined wait below.
        TestSupport.advance(1000);
        // Both card ids must exist, because the declare row and the pie row are added by separate
        // answers that can come in either order.
        TestSupport.waitFor(() -> main.findViewById(R.id.level_A_view) != null && main.findViewById(R.id.student_count) != null
                && !PrefsUtils.getString("evaid").isEmpty() && notices(main).size() > 0
                && !PrefsUtils.getString("update_app_url").isEmpty());
        return main;
    }

    /**
     * Depth-first search that checks the root before its children and returns the first match. It
     * returns null when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test sits in the loop condition so a leaf view never enters the loop and
        // is never cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches from the decor view, so views in the activity's whole window are found, not just
     * its content layout.
     */
    private static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /** The row of a recycler that holds a view with this id. */
    private static View row(RecyclerView list, int id) {
        // Scans only the rows the recycler currently has as children. A row that is not laid out
        // returns null, not an error.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static ViewFlipper flipper(Activity activity) {
        // The flipper is looked up inside the notice header, so an id that is reused elsewhere in
        // the layout cannot match.
        return find(activity, HeaderNoticeView.class).findViewById(R.id.filpper);
    }

    private static List<String> notices(Activity activity) {
        List<String> titles = new ArrayList<>();
        // Every flipper child is cast to TextView; a child of any other type would throw here.
        for (int i = 0; i < flipper(activity).getChildCount(); i++) {
            titles.add(((TextView) flipper(activity).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static Dialog updateDialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last UpdateAppDialog in the shown list and ignores other dialogs, so an
            // earlier update dialog is replaced by a later one; it returns null if none was shown.
            shown = dialog instanceof UpdateAppDialog ? dialog : shown;
        }
        return shown;
    }

    /** Picks a row of the popup the last click opened, after checking its title. */
    private static void pick(int index, String title) {
        // The popup comes from the application shadow, so it is the most recent popup in the whole
        // app, not one tied to a particular view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = popup.getContentView().findViewById(R.id.listview);
        // Checking the title first makes a test fail on the wrong list order before it clicks a
        // row.
        assertEquals(title, text(items.getChildAt(index), R.id.title));
        // Position and id are both given as the index, so the listener receives the same number
        // whichever argument it reads.
        items.performItemClick(items.getChildAt(index), index, index);
    }

    private static <T> T json(String json, Class<T> type) {
        // A new Gson per call, with no custom adapters, so fields map by their JSON names.
        return new Gson().fromJson(json, type);
    }

    @Test
    public void mainLoadsTheTeacherSettingsAndTermAndSwitchesTabs() throws Exception {
        // With no login saved, MainActivity sends the user to LoginActivity before any home load.
        MainActivity noLogin = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextName(noLogin));

        MainActivity main = openHome("13800000003");
        assertEquals("张伟", UserInfoBean.getInstance().getTeacher().getName());
        assertNotNull(UserInfoBean.getInstance().getTeacher().getClassesVo());
        assertEquals("ev2024a", PrefsUtils.getString("evaid"));
        assertTrue(PrefsUtils.getString("setting").contains("files/report.html"));
        HomeFragment home = (HomeFragment) main.currentFragment;
        assertTrue(home.isVisible());
        // The notices flip only while the home tab is visible. The asserts below show flipping
        // stops when the tab is hidden and starts again when it returns.
        assertTrue(flipper(main).isFlipping());

        click(main.findViewById(R.id.mine_tab));
        assertTrue(main.currentFragment instanceof MineFragment);
        assertTrue(main.currentFragment.isVisible());
        // The home fragment is hidden, not removed, so the same instance is shown again when its
        // tab is clicked.
        assertTrue(home.isHidden());
        assertTrue(main.findViewById(R.id.mine_tab).isSelected());
        assertFalse(flipper(main).isFlipping());
        click(main.findViewById(R.id.home_tab));
        assertTrue(home.isVisible());
        assertTrue(main.findViewById(R.id.home_tab).isSelected());
        assertTrue(flipper(main).isFlipping());
    }

    @Test
    public void aTermAnswerWithoutDataSavesNothing() throws Exception {
        TestSupport.loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The answer handler is private, so reflection calls it with a response whose data is
        // null; the term id preference must stay empty.
        Method handle = TermInfoPresenter.class.getDeclaredMethod("onTermEvalLoaded", Response.class);
        handle.setAccessible(true);
        handle.invoke(new TermInfoPresenter(main), json("{\"code\":\"0\",\"data\":null}", Response.class));
        assertEquals("", PrefsUtils.getString("evaid"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonQueuesTheDownload() throws Exception {
        MainActivity main = openHome("13800000002");
        // No dialog yet, because the update prompt waits on a storage permission request.
        assertNull(updateDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, stepping through PermissionActivity lets the prompt go on
        // and show the dialog.
        TestSupport.next(main, PermissionActivity.class);
        String url = PrefsUtils.getString("update_app_url");
        assertTrue(url.endsWith("files/teacher-1.0.2.apk"));
        Dialog dialog = updateDialog();
        assertEquals("V1.0.2", text(dialog.getWindow().getDecorView(), R.id.tv_update_app_version));
        // The recycler holds the parsed lines of the update content, and the server's content
        // gives three of them.
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.recyclerview_update)).getAdapter().getItemCount());

        // The button closes the dialog, shows the background-download toast and queues one
        // download. The URI comes from the saved preference and the title is the app name.
        click(dialog.findViewById(R.id.bt_update_app_click));
        assertEquals(main.getString(R.string.has_entered_background_download), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToNext());
        assertEquals(url, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertEquals(main.getString(R.string.app_name), queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_TITLE)));
        // Exactly one entry is queued, so a second moveToNext fails.
        assertFalse(queued.moveToNext());
    }

    @Test
    public void closingAForcedUpdateFinishesMainAndAnOldVersionClearsTheUrl() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A stale URL is saved first so the test can see that the old-version branch clears it.
        PrefsUtils.saveString("update_app_url", "http://a/old.apk");
        // A versionCode of 1 is not newer than the app, so the URL is cleared and no dialog is
        // shown.
        main.showAppUpdate(json("{\"versionCode\":1,\"versionUrl\":\"http://a/x.apk\",\"content\":\"x\"}", AppUpData.class));
        assertEquals("", PrefsUtils.getString("update_app_url"));
        assertNull(updateDialog());

        // A high versionCode together with isConstraint true gives a forced update. The content
        // holds two lines separated by a newline.
        main.showAppUpdate(json("{\"versionCode\":9,\"newVersionCode\":\"9.0\",\"versionUrl\":\"http://a/x.apk\","
                + "\"content\":\"a\\nb\",\"isConstraint\":true}", AppUpData.class));
        Dialog dialog = updateDialog();
        // A click on the container does not dismiss a forced update; only the close icon acts, and
        // it finishes MainActivity.
        click(dialog.findViewById(R.id.rl_update_app_container));
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        click(dialog.findViewById(R.id.iv_update_app_close));
        assertTrue(main.isFinishing());
    }

    @Test
    public void dashboardShowsTheTeacherNoticesPhaseAndServerCounts() throws Exception {
        MainActivity main = openHome("13800000003");
        HeaderBannerView banner = find(main, HeaderBannerView.class);
        assertEquals("张伟老师", text(banner, R.id.user_name_view));
        // The banner pager has two pages, one for each banner the server returns.
        assertEquals(2, find(banner, ViewPager.class).getAdapter().getCount());
        assertEquals("[期中考试安排, 综合素质评价公示质疑说明, 秋季运动会通知, 家长会通知, 资料公示期质疑答复]",
                notices(main).toString());
        String phase = text(find(main, HeaderTimeAxisView.class), R.id.time_view);
        // The current phase text is the stage name and then its start and end dates, each as
        // year.month.day.
        assertTrue(phase, phase.matches("资料公示期：\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d"));
        // 1班 has 12 students; 思想品德: 10 submitted, 7 passed; overall levels A4 B4 C3 D1
        RecyclerView list = main.findViewById(R.id.recycleView);
        View declare = row(list, R.id.student_count);
        assertEquals("思想品德", text(declare, R.id.type_view));
        // The rate is passed over class size rounded down to a whole percent: 7 of 12 is 58.3%,
        // shown as 58%.
        assertEquals("12 10 7 58%", text(declare, R.id.student_count) + " " + text(declare, R.id.filled_count)
                + " " + text(declare, R.id.complete_count) + " " + text(declare, R.id.passed_rate));
        View pie = row(list, R.id.pie_chart_view);
        assertTrue(declare.getTop() < pie.getTop());
        assertEquals("全部", text(pie, R.id.type_view));
        assertEquals("A等 4人 B等 4人 C等 3人 D等 1人", text(pie, R.id.level_A_view) + " " + text(pie, R.id.level_B_view)
                + " " + text(pie, R.id.level_C_view) + " " + text(pie, R.id.level_D_view));
        // shares rounded to hundredths, D the remainder: 4/12, 4/12, 3/12 -> .33 .33 .25 .09
        Field slices = PieChartView.class.getDeclaredField("data");
        slices.setAccessible(true);
        // D is the remainder after the three rounded shares: 1 - 0.33 - 0.33 - 0.25 = 0.09. The
        // shares are compared as floats with a small tolerance.
        float[] shares = {0.33f, 0.33f, 0.25f, 0.09f};
        List<?> models = (List<?>) slices.get(pie.findViewById(R.id.pie_chart_view));
        for (int i = 0; i < 4; i++) {
            assertEquals(shares[i], ((PieModel) models.get(i)).getPercent(), 1e-6);
        }

        // a notice deleted at the server is gone after a pull to refresh, and the rest are not repeated
        new OkHttpClient().newCall(new Request.Builder().delete()
                .url(System.getProperty("xc.baseUrl") + "middle_school/mobile/notice/n4")
                .header("token", PrefsUtils.getString(PrefsUtils.tokenKey)).build()).execute().close();
        // All three events share one down time. The drag moves from y 50 to 600 and ends with the
        // finger up, which is what starts the pull to refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
        // Five notices become four after the server deletes one, and a full list reload is shown,
        // not the new list added to the old one.
        TestSupport.waitFor(() -> notices(main).size() == 4);
        assertFalse(notices(main).contains("家长会通知"));

        // the "send_notice" broadcast loads the notices again, in place of the shown ones
        View first = flipper(main).getChildAt(0);
        main.sendBroadcast(new Intent("send_notice"));
        // Waits until the first child view has been replaced, which shows the flipper was rebuilt
        // and not left with its old children.
        TestSupport.waitFor(() -> flipper(main).getChildAt(0) != first);
        // Still four after the reload, so it replaces the notices and does not add them to those
        // already shown.
        assertEquals(4, notices(main).size());
    }

    @Test
    public void pickingAnItemReloadsThatCardsNumbers() throws Exception {
        MainActivity main = openHome("13800000003");
        RecyclerView list = main.findViewById(R.id.recycleView);
        // The type container on the declare card opens a popup of screening items. Index 1 must be
        // the item with that title.
        click(row(list, R.id.student_count).findViewById(R.id.type_container));
        pick(1, "学业水平");
        // 学业水平 in 1班: 2 submitted, 1 passed of 12
        TestSupport.waitFor(() -> "1".equals(text(row(list, R.id.student_count), R.id.complete_count)));
        View declare = row(list, R.id.student_count);
        // 1 passed of 12 is 8.3%, shown as 8%, with 2 submitted.
        assertEquals("学业水平 2 8%", text(declare, R.id.type_view) + " " + text(declare, R.id.filled_count)
                + " " + text(declare, R.id.passed_rate));

        // the pie's list starts with 全部; 思想品德 in 1班 gives A4 B3 C3 D1
        click(row(list, R.id.pie_chart_view).findViewById(R.id.type_container));
        // In the pie's popup index 0 is the "all" item, so index 1 is the first real item.
        pick(1, "思想品德");
        TestSupport.waitFor(() -> "B等 3人".equals(text(row(list, R.id.pie_chart_view), R.id.level_B_view)));
        assertEquals("思想品德", text(row(list, R.id.pie_chart_view), R.id.type_view));
        // The declare card keeps its own choice, so picking in the pie popup reloads only the pie.
        assertEquals("学业水平", text(row(list, R.id.student_count), R.id.type_view));
    }

    @Test
    public void bannerAndReportTileOpenTheWebPage() throws Exception {
        MainActivity main = openHome("13800000003");
        // The update prompt's permission request is taken off the queue of started activities
        // first, so the next started activity is the web page.
        TestSupport.nextName(main); // the update prompt's storage request
        ViewPager pager = find(find(main, HeaderBannerView.class), ViewPager.class);
        // Waits until the second page's image has loaded, so both pages are in the pager before
        // the clock moves.
        TestSupport.waitFor(() -> ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        assertEquals(0, pager.getCurrentItem());
        // Each five seconds the pager moves on one page and wraps from the last of two pages back
        // to page 0.
        TestSupport.advance(5000);
        assertEquals(1, pager.getCurrentItem());
        TestSupport.advance(5000);
        assertEquals(0, pager.getCurrentItem());
        // A banner click opens the web activity with that banner's URL.
        pager.getChildAt(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(MeXueWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("PARAMETER_URL").endsWith("files/banner-2.html"));

        click(main.findViewById(R.id.consult_container));
        web = shadowOf(main).getNextStartedActivity();
        assertTrue(web.getStringExtra("PARAMETER_URL").endsWith("files/report.html"));
        assertEquals(main.getString(R.string.home_consult_text), web.getStringExtra("PARAMETER_TITLE"));
        // The report tile passes the consult title and sets the title-changing flag to false; the
        // default true shows the extra was set.
        assertFalse(web.getBooleanExtra("PARAMETER_IS_CHANGE_TITLE", true));

        // An ftp URL in the settings is not opened. No activity starts and the to-be-continued
        // toast is shown.
        SettingInfoBean.getInstance().putData(json("{\"viewReport\":\"ftp://x\"}", SettingInfoBean.class));
        click(main.findViewById(R.id.consult_container));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.to_be_continued), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhaseLineOpensTheTimelineWithTheCurrentPhaseMarked() throws Exception {
        MainActivity main = openHome("13800000003");
        // Clears the permission request so that TestSupport.next gets the timeline activity.
        TestSupport.nextName(main); // the update prompt's storage request
        click(find(main, HeaderTimeAxisView.class).findViewById(R.id.time_container));
        EvaluationPhaseTimeAxisActivity axis = TestSupport.next(main, EvaluationPhaseTimeAxisActivity.class);
        RecyclerView list = axis.findViewById(R.id.recycleView);
        // The count is two rows before the phases, five phases, and one row after them, so phase i
        // sits at adapter position 2 + i.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 + 5 + 1);
        assertEquals("2024-2025学年第一学期各评价阶段", text(axis, R.id.title_view));
        // The first three phases show no logo and the last two show their numbers. The third phase
        // alone has the highlight colour, so it is the one marked current, and the check at
        // position 4 confirms its title.
        String[] logos = {"", "", "", "4", "5"};
        int[] colours = {R.color.rgb4a4a4a, R.color.rgb4a4a4a, R.color.rgbffbb3a, R.color.rgbaeb3c0, R.color.rgbaeb3c0};
        for (int i = 0; i < 5; i++) {
            View phase = list.findViewHolderForAdapterPosition(2 + i).itemView;
            assertEquals(logos[i], text(phase, R.id.type_logo_view));
            assertEquals(axis.getResources().getColor(colours[i]), ((TextView) phase.findViewById(R.id.title_view)).getCurrentTextColor());
        }
        assertEquals("资料公示期", text(list.findViewHolderForAdapterPosition(4).itemView, R.id.title_view));
    }

    @Test
    public void greetingFollowsTheHourBands() {
        // the first hour of each band
        int[] hours = {0, 6, 9, 12, 14, 18};
        String[] bands = {"凌晨好", "早晨好", "上午好", "中午好", "下午好", "晚上好"};
        HeaderBannerView banner = new HeaderBannerView(RuntimeEnvironment.getApplication());
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int i = 0; i < hours.length; i++) {
                // a zone whose local time is hour:30 now
                int minutes = Math.floorMod(hours[i] * 60 + 30 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60, 24 * 60);
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", minutes / 60, minutes % 60)));
                // setData(null) renders the greeting again from the new default zone. With no
                // banner data it also hides the banner, as the check after the loop shows.
                banner.setData(null);
                assertEquals("hour " + hours[i], bands[i], text(banner, R.id.time_view));
            }
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails and the
            // later tests are not affected.
            TimeZone.setDefault(zone);
        }
        assertEquals(View.GONE, banner.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void phaseLineIsHiddenBeforeTheTermShowsTheCurrentPhaseAndThenTheEnd() {
        HeaderTimeAxisView line = new HeaderTimeAxisView(RuntimeEnvironment.getApplication());
        View container = line.findViewById(R.id.time_container);
        line.setData(json("{\"termState\":\"PRE_START\"}", EvaluationPhaseResponse.class));
        assertEquals(View.GONE, container.getVisibility());
        // Of two stages, the one flagged current is shown, not the first. Its start and end are
        // shown as given.
        line.setData(json("{\"termState\":\"RUNNING\",\"timeLineList\":[{\"evaStage\":\"Data_Input\",\"startTime\":\"1\","
                + "\"endTime\":\"2\"},{\"evaStage\":\"Data_Audit\",\"startTime\":\"3\",\"endTime\":\"4\",\"current\":true}]}",
                EvaluationPhaseResponse.class));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("资料审核期：3-4", text(line, R.id.time_view));
        line.setData(json("{\"termState\":\"END\"}", EvaluationPhaseResponse.class));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("本学期阶段评价已结束", text(line, R.id.time_view));
        // Null data hides the line again, just as a term that has not started does.
        line.setData(null);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void theDeclareCardGoesFirstAndAnEmptyPieIsLeftOut() throws Exception {
        TestSupport.loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.currentFragment;
        RecyclerView.Adapter<?> rows = ((RecyclerView) main.findViewById(R.id.recycleView)).getAdapter();
        // The cards start after these five rows, so the first card is at position cards.
        int cards = 1 + 4; // the refresh row and four headers come first, the footer last
        List<ScreeningBean> items = new ArrayList<>();
        items.add(json("{\"id\":\"e1\",\"title\":\"思想品德\"}", ScreeningBean.class));
        // the answers to the loads this starts come only when the main looper runs again
        home.showScreening(items);
        home.showComprehensiveStatistics(json("{\"anum\":0}", ComprehensiveStatisticsBean.class), "", true);
        // Only the footer follows the headers, because a pie with all-zero counts is left out and
        // no declare card exists yet.
        assertEquals(cards + 1, rows.getItemCount());
        home.showComprehensiveStatistics(json("{\"anum\":1,\"bnum\":1,\"cnum\":1,\"dnum\":3}", ComprehensiveStatisticsBean.class), "", true);
        home.showDeclareStatistics(json("{\"classStudentNum\":6}", DeclareStatisticsBean.class), true);
        // A declare card and a non-empty pie now come before the footer.
        assertEquals(cards + 3, rows.getItemCount());
        // The declare card (type 3) sits above the pie (type 1) even though the pie arrived first.
        assertEquals(3, rows.getItemViewType(cards));
        assertEquals(1, rows.getItemViewType(cards + 1));
    }

    @Test
    public void answersComingAfterTheHomeScreenClosedShowNoError() throws Exception {
        TestSupport.loginAs("13800000003");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        TestSupport.advance(1000);
        TestSupport.waitFor(() -> main.findViewById(R.id.level_A_view) != null && main.findViewById(R.id.student_count) != null
                && !PrefsUtils.getString("update_app_url").isEmpty());
        // a pull to refresh, then the user leaves before its answers come
        ((HomeFragment) main.currentFragment).onRefresh();
        screen.pause().stop().destroy();
        TestSupport.settle();
        // A late answer must not show the network error toast. The check also passes if no toast
        // is shown at all.
        assertFalse(main.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
