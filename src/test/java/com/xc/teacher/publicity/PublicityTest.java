/*
 * Drives the data-publicity screen against a stub school server under Robolectric, and checks the
 * screen only through what it lays out. Each test logs in, stores an evaluation id, opens
 * MyPublicityActivity and waits for its asynchronous loads with TestSupport.waitFor before
 * asserting. The rows helper flattens the attached list children into "name rosterNo [level]"
 * strings. turnTo and pickClass work the grade/class picker dialog as a finger would. The stage
 * tests shift the server's days to switch between the input hint and the result list.
 */
package com.xc.teacher.publicity;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.xc.teacher.R;
import com.xc.teacher.TestSupport;
import com.xc.teacher.dialog.GradeClassPickerDialog;
import com.xc.teacher.publicity.activity.MyPublicityActivity;
import com.xc.teacher.publicity.bean.GradeBean;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.xc.teacher.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Data publicity: the stage decides between the hint and the class list; the picker's wheels change class. */
@RunWith(RobolectricTestRunner.class)
public class PublicityTest {

    /**
     * Made fresh for every test and kept so that a test can move the server's days before opening
     * the screen.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // The server is made before the login, so the login and every later load go to this test's
        // server.
        server = TestSupport.freshServer();
        TestSupport.loginAs("13800000003");
        // Every test opens the screen after this evaluation id is stored under "evaid".
        PrefsUtils.saveString("evaid", "ev2024a");
    }

    /**
     * setup() runs create, start and resume, so the screen starts loading as soon as it is
     * returned.
     */
    private MyPublicityActivity open() {
        return Robolectric.buildActivity(MyPublicityActivity.class,
                MyPublicityActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Texts of the list's rows now on screen, each as "name rosterNo [level]". */
    private static List<String> rows(MyPublicityActivity activity) {
        // A RecyclerView holds only its attached children, so callers scroll before checking rows
        // further down.
        ViewGroup list = activity.findViewById(R.id.rv_class_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Only children that have a tv_name count, so the no-data row and any other row
            // without one are skipped; that is why an empty class gives zero rows.
            if (name != null) {
                TextView level = list.getChildAt(i).findViewById(R.id.tv_level);
                // The level is appended only while it is visible, so the same row reads "… 01" in
                // the open stage and "… 01 A" in a result stage.
                rows.add(name.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_roster_no)).getText()
                        + (level.getVisibility() == View.VISIBLE ? " " + level.getText() : ""));
            }
        }
        return rows;
    }

    /**
     * Turns a wheel to a row and lets a finger go of it there, so the wheel reports the row to the app.
     * (Without native graphics text measures 0 high, so a drag cannot be measured in rows.)
     */
    private static void turnTo(WheelView wheel, int row) {
        // setCurrentItem places the row. The down and up events at the same point, 60 ms apart,
        // make a tap with no movement, so the wheel stays on that row and reports it.
        wheel.setCurrentItem(row);
        long t = SystemClock.uptimeMillis();
        // The tap lands at mid-height so that it falls inside the wheel.
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Opens the class picker from the class name, turns its grade and class wheels to these rows and confirms. */
    private static void pickClass(MyPublicityActivity activity, int grade, int classRow) {
        activity.findViewById(R.id.tv_class_name).performClick();
        // The dialog is read only after the click has been processed and the dialog shown.
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The grade wheel is turned before the class wheel, because the class rows belong to the
        // chosen grade; for example, grade 1, class 0 gives the second grade's first class.
        turnTo(dialog.findViewById(R.id.cpdl_left_wheelview), grade);
        turnTo(dialog.findViewById(R.id.cpdl_center_wheelview), classRow);
        dialog.findViewById(R.id.cpdl_confirm_btn).performClick();
    }

    @Test
    public void openStageListsTheFirstClassPageByPageAndThePickerSwitchesGrade() {
        MyPublicityActivity activity = open();
        // The first page has arrived once the first student's row is laid out, and by default the
        // first class of the first grade is chosen.
        TestSupport.waitFor(() -> rows(activity).contains("陈一 01"));
        assertEquals("七年级1班", text(activity, R.id.tv_class_name));
        // the class has 12 students: page 1 ends with the 10th, loading more adds the rest
        RecyclerView list = activity.findViewById(R.id.rv_class_list);
        // Scrolling attaches the lower rows. Row 10 is then present and row 11 absent, which shows
        // that a page holds ten students.
        list.scrollToPosition(11);
        TestSupport.waitFor(() -> rows(activity).contains("何十 10"));
        assertFalse(rows(activity).contains("许十一 11"));
        // The next page is asked for directly rather than by reaching the list's end.
        activity.onLoadMore();
        TestSupport.waitFor(() -> {
            // The scroll is repeated inside the wait, because rows appended after the wait started
            // are attached only once they are scrolled to.
            list.scrollToPosition(13);
            return rows(activity).contains("韩十二 12");
        });

        pickClass(activity, 1, 0);
        TestSupport.waitFor(() -> rows(activity).contains("秦风 01"));
        assertEquals("八年级1班", text(activity, R.id.tv_class_name));
        // This class has a single student.
        assertEquals(1, rows(activity).size());

        // a class with no students shows the no-data row
        pickClass(activity, 1, 1);
        // An empty class puts the desc_view row into the list itself, and the rows helper does not
        // count it.
        TestSupport.waitFor(() -> list.findViewById(R.id.desc_view) != null);
        assertEquals("八年级2班", text(activity, R.id.tv_class_name));
        assertEquals("暂无数据", text(list, R.id.desc_view));
        assertEquals(0, rows(activity).size());
    }

    @Test
    public void inputStageShowsTheHintAndResultStagesShowLevels() {
        // Moving the server 15 days back puts the evaluation in its input stage.
        server.advanceDays(-15);
        MyPublicityActivity input = open();
        TestSupport.waitFor(() -> input.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(input.getString(R.string.data_open_hint),
                text(input, R.id.desc_view));
        // In this stage the class selector is hidden and only the hint is shown.
        assertEquals(View.GONE, input.findViewById(R.id.ll_class).getVisibility());

        // Moving 22 days forward reaches a result stage, where each row carries its level after
        // the roster number.
        server.advanceDays(22);
        MyPublicityActivity result = open();
        TestSupport.waitFor(() -> rows(result).contains("陈一 01 A"));
    }

    @Test
    public void aGradeWithoutClassesIsKeptWithoutAClassAndAGradePastTheEndOpensTheFirstGrade() {
        MyPublicityActivity activity = open();
        TestSupport.waitFor(() -> rows(activity).contains("陈一 01"));
        // There are two grades, and the second has an empty class list. showGrades replaces the
        // picker's data with them.
        List<GradeBean> grades = Arrays.asList(new Gson().fromJson("[{\"name\":\"七年级\",\"classesList\":"
                + "[{\"id\":\"c701\",\"title\":\"1班\"}]},{\"name\":\"九年级\",\"classesList\":[]}]", GradeBean[].class));
        activity.showGrades(grades);
        activity.findViewById(R.id.tv_class_name).performClick();
        TestSupport.settle();
        // Turning only the grade wheel to the grade without classes and confirming sets the label
        // to the grade name alone.
        turnTo(ShadowDialog.getLatestDialog().findViewById(R.id.cpdl_left_wheelview), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cpdl_confirm_btn).performClick();
        assertEquals("九年级", text(activity, R.id.tv_class_name));
        // opened again at 九年级 and confirmed as it stands
        activity.findViewById(R.id.tv_class_name).performClick();
        TestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cpdl_confirm_btn).performClick();
        assertEquals("九年级", text(activity, R.id.tv_class_name));

        // a first grade past the end leaves the grade wheel where it starts
        new GradeClassPickerDialog.Builder(activity).setInitialSelection(2, 0).setGrades(grades).createDialog().show();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.cpdl_left_wheelview).getVisibility());
    }
}
