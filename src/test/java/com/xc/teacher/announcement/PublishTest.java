/*
 * Tests the publish screen and the publish range picker against a SchoolServer, each test logged
 * in as the admin with its user info saved to preferences. The picker tests read range_liveview
 * rows as compact strings and walk the role, grade and class levels with open, toggle and up,
 * checking the counts and the PulisherBean result. The publishing tests fill the form and deliver
 * the image picker's and range picker's results by hand. They then read the newest notice back
 * from the server. A drag test on a 480dp-tall screen checks which view takes the scroll.
 */
package com.xc.teacher.announcement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xc.teacher.R;
import com.xc.teacher.TestSupport;
import com.xc.teacher.announcement.activity.AnnouncementActivity;
import com.xc.teacher.announcement.activity.PublishNoticeActivity;
import com.xc.teacher.announcement.activity.PublishRangeActivity;
import com.xc.teacher.announcement.activity.SeePublishRangeActivity;
import com.xc.teacher.announcement.bean.PulisherBean;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.xc.teacher.TestSupport.click;
import static com.xc.teacher.TestSupport.text;
import static com.xc.teacher.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish (with images, type, range and draft) and the publish range picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PublishTest {

    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        // a new process: the picker's grades and roles are not loaded yet
        PublishRangeActivity.roleTypes = null;
        PublishRangeActivity.grades = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.loginAs("13800000001");
        LoginBean.clear();
        UserInfoBean.clear();
        // loginAs saves no user info, so the data object of the info answer is stored under
        // userInfo here, after the beans are cleared.
        PrefsUtils.saveString("userInfo", get("middle_school/info").get("data").toString());
    }

    private JsonObject get(String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", PrefsUtils.getString(PrefsUtils.tokenKey)).build();
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
    }

    /** The server's newest notice. */
    private JsonObject newestNotice() throws Exception {
        // pageSize=1 with an empty types filter returns only the top entry of the all-types list,
        // the most recently published.
        return get("middle_school/mobile/notice/list?curPage=1&pageSize=1&types=").getAsJsonObject("data")
                .getAsJsonArray("dataList").get(0).getAsJsonObject();
    }

    // ------------------------------------------------------------------ range picker

    private static List<View> children(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            children.add(list.getChildAt(i));
        }
        return children;
    }

    /** Range rows as "name", "name*" when selected, then the count text. */
    private static List<String> rangeRows(Activity picker) {
        List<String> rows = new ArrayList<>();
        for (View row : children(picker, R.id.range_liveview)) {
            // For example, a selected parent row covering 4 of 4 classes reads 家长*(4/4班): name, a
            // star for selected, then range_number's text.
            rows.add(text(row, R.id.range_name) + (row.findViewById(R.id.range_name).isSelected() ? "*" : "")
                    + text(row, R.id.range_number));
        }
        return rows;
    }

    private static View rangeRow(Activity picker, String name) {
        for (View row : children(picker, R.id.range_liveview)) {
            if (text(row, R.id.range_name).equals(name)) {
                return row;
            }
        }
        // A missing row fails the test with the name that was looked for.
        throw new AssertionError("no row " + name);
    }

    private static void toggle(Activity picker, String name) {
        // Clicking the name toggles selection at the current level, while subordinate_status, used
        // by open, descends one level.
        click(rangeRow(picker, name).findViewById(R.id.range_name));
    }

    private static void open(Activity picker, String name) {
        click(rangeRow(picker, name).findViewById(R.id.subordinate_status));
    }

    /**
     * Back steps up one level in the picker; only at the role level does it leave the screen.
     */
    private static void up(Activity picker) {
        picker.onBackPressed();
        TestSupport.settle();
    }

    private static List<String> tags(Activity picker) {
        List<String> tags = new ArrayList<>();
        for (View tag : children(picker, R.id.arrangementlistview)) {
            tags.add(text(tag, R.id.tv_tag));
        }
        return tags;
    }

    private static PublishRangeActivity picker(Intent intent) {
        PublishRangeActivity picker = Robolectric.buildActivity(PublishRangeActivity.class, intent).setup().get();
        // Waits for the three role rows and for the static grades to load, so level changes find
        // the grade data ready.
        TestSupport.waitFor(() -> rangeRows(picker).size() == 3 && PublishRangeActivity.grades != null);
        return picker;
    }

    @Test
    public void rangePickerCountsSelectionsByLevelAndReturnsThePublisher() throws Exception {
        PublishRangeActivity picker = picker(null);
        // the first entry in a process selects every role
        assertEquals(Arrays.asList("教师*", "家长*(4/4班)", "学生*(4/4班)"), rangeRows(picker));
        // rv_range toggles select-all at the current level; here it clears all three roles.
        click(picker.findViewById(R.id.rv_range));
        assertEquals(Arrays.asList("教师", "家长(0/4班)", "学生(0/4班)"), rangeRows(picker));
        assertEquals("请选择发布班级", text(picker.getWindow().getDecorView(), R.id.tv_number));
        click(picker.findViewById(R.id.confirm));
        // Confirming with nothing selected keeps the picker open and shows a toast.
        assertEquals("请选择发布范围班级", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // parents: one class, then both (the grade stands for them), then the other one alone
        open(picker, "家长");
        assertEquals(Arrays.asList("七年级(0/2班)", "八年级(0/2班)"), rangeRows(picker));
        open(picker, "七年级");
        // The breadcrumb starts with the school's name, then adds each level entered.
        assertEquals(Arrays.asList("示例学校", "家长", "七年级"), tags(picker));
        toggle(picker, "1班");
        // Once anything is selected, tv_number changes from a prompt to a link to the selection.
        assertEquals("查看已选", text(picker.getWindow().getDecorView(), R.id.tv_number));
        toggle(picker, "2班");
        toggle(picker, "1班");
        // Toggling 1班 on and then off again leaves only 2班, so the grade counts 1 of 2.
        assertEquals(Arrays.asList("1班", "2班*"), rangeRows(picker));
        up(picker);
        assertEquals(Arrays.asList("七年级(1/2班)", "八年级(0/2班)"), rangeRows(picker));
        up(picker);
        assertEquals("家长(1/4班)", rangeRows(picker).get(1));

        // students: every class of 七年级 counts once, also after going back through the breadcrumb
        open(picker, "学生");
        // a grade row has its lower-level control, also in a row the role list used before
        assertEquals(View.VISIBLE, rangeRow(picker, "七年级").findViewById(R.id.subordinate_status).getVisibility());
        open(picker, "七年级");
        // Three taps on select-all turn it on, off and on, so every class of the grade ends up
        // selected.
        click(picker.findViewById(R.id.rv_range));
        click(picker.findViewById(R.id.rv_range));
        click(picker.findViewById(R.id.rv_range));
        up(picker);
        assertEquals(Arrays.asList("七年级*(2/2班)", "八年级(0/2班)"), rangeRows(picker));
        // Tapping the first breadcrumb tag jumps straight back to the role level.
        click(children(picker, R.id.arrangementlistview).get(0));
        TestSupport.waitFor(() -> rangeRows(picker).size() == 3);
        // The grade's two classes count once, so repeated toggling does not inflate the count past
        // 2 of 4.
        assertEquals(Arrays.asList("教师", "家长(1/4班)", "学生(2/4班)"), rangeRows(picker));

        // the preview lists the whole grades' classes
        click(picker.findViewById(R.id.tv_number));
        // The preview expands a whole grade into its classes: the selected grade gives two class
        // rows.
        SeePublishRangeActivity preview = TestSupport.next(picker, SeePublishRangeActivity.class);
        RecyclerView students = preview.findViewById(R.id.rv_student);
        assertEquals(2, students.getChildCount());
        assertEquals("七年级1班", text(students.getChildAt(0), R.id.class_name));
        // With no teachers selected, the all-teachers block stays hidden.
        assertEquals(View.GONE, preview.findViewById(R.id.ll_all_teacher).getVisibility());
        click(preview.findViewById(R.id.desc_textView));
        assertTrue(preview.isFinishing());

        click(picker.findViewById(R.id.confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PulisherBean publisher = (PulisherBean) shadowOf(picker).getResultIntent().getSerializableExtra("pulisher");
        // A whole grade goes into gradeList as its id and a single class into classesList; no role
        // is marked isAll.
        assertEquals("{\"student\":{\"isAll\":false,\"gradeList\":[\"g7\"],\"classesList\":[]},"
                + "\"parent\":{\"isAll\":false,\"gradeList\":[],\"classesList\":[\"c702\"]},"
                + "\"teacher\":{\"isAll\":false,\"gradeList\":[],\"classesList\":[]}}", new Gson().toJson(publisher));

        // a later entry keeps no selection; back at the role level leaves without a result
        PublishRangeActivity again = picker(null);
        assertEquals(Arrays.asList("教师", "家长(0/4班)", "学生(0/4班)"), rangeRows(again));
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void selectAllInOneGradeKeepsTheClassesPickedInAnother() throws Exception {
        PublishRangeActivity picker = picker(null);
        click(picker.findViewById(R.id.rv_range));
        open(picker, "家长");
        open(picker, "七年级");
        toggle(picker, "1班");
        up(picker);
        open(picker, "八年级");
        click(picker.findViewById(R.id.rv_range));
        up(picker);
        // Selecting all of one grade leaves the other grade's single class in place: 1 + 2 = 3 of
        // the 4 parent classes.
        assertEquals(Arrays.asList("七年级(1/2班)", "八年级*(2/2班)"), rangeRows(picker));
        up(picker);
        assertEquals("家长(3/4班)", rangeRows(picker).get(1));
    }

    // ------------------------------------------------------------------ publishing

    /** Answers the image picker PublishPicView's add cell starts, with new image files. */
    private static void pickImages(PublishNoticeActivity screen, String... names) throws Exception {
        GridView grid = screen.findViewById(R.id.pic_elementView);
        // The add cell is the last grid item; clicking it starts the image picker for a result.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(screen.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a real 20 × 20 PNG, so the screen has actual image content to show
                // and upload.
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // The picked paths go back in the select_result extra, the key the screen reads the picked
        // paths from.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void adminPublishesWithTypeImageAndRangeAndTheListShowsIt() throws Exception {
        AnnouncementActivity list = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        // On the list, desc_textView is the admin's publish action, started for a result.
        click(list.findViewById(R.id.desc_textView));
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        PublishNoticeActivity screen = TestSupport.next(list, PublishNoticeActivity.class);

        type(screen, R.id.et_title, "期末考试安排");
        type(screen, R.id.et_content, "期末考试下月举行。");
        click(screen.findViewById(R.id.tv_type));
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Item 1 of the type popup is the second type, sent as types 1, as the server check below
        // shows.
        shadowOf((ListView) types.getContentView().findViewById(R.id.listview)).performItemClick(1);
        TestSupport.settle();
        assertEquals("质疑公告", text(screen.getWindow().getDecorView(), R.id.tv_type));

        click(screen.findViewById(R.id.rl_range));
        Intent rangeIntent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        PublishRangeActivity picker = picker(rangeIntent);
        click(picker.findViewById(R.id.rv_range));
        open(picker, "学生");
        open(picker, "七年级");
        toggle(picker, "1班");
        click(picker.findViewById(R.id.confirm));
        // Robolectric does not route the picker's result back on its own, so it is handed to the
        // publish screen here.
        shadowOf(screen).receiveResult(rangeIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // student classes only: no parents in the label
        assertEquals("学生", text(screen.getWindow().getDecorView(), R.id.receive_number));

        pickImages(screen, "IMG_1.png");
        click(screen.findViewById(R.id.desc_textView));
        // The screen finishes only after the image upload and the publish call have both answered.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A successful publish also sends a send_notice broadcast.
        assertEquals("send_notice", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        JsonObject notice = newestNotice();
        assertEquals("期末考试安排", notice.get("title").getAsString());
        assertEquals("1", notice.get("types").getAsString());
        assertEquals("[\"c701\"]", notice.getAsJsonObject("publisher").getAsJsonObject("student").get("classesList").toString());
        JsonArray images = notice.getAsJsonArray("imgList");
        assertEquals(1, images.size());
        String link = images.get(0).getAsJsonObject().get("link").getAsString();
        // The uploaded image's link must be served by the same server with status 200.
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().code());

        shadowOf(list).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.notice_list);
        // Five seeded notices plus this one make six rows; the child count of 8 includes two other
        // children, and the new notice sits at child 1.
        TestSupport.waitFor(() -> rows.getChildCount() == 8);
        assertEquals("全部公告", text(list.getWindow().getDecorView(), R.id.title_view));
        assertEquals("期末考试安排", text(rows.getChildAt(1), R.id.notice_title));
    }

    private static Dialog back(PublishNoticeActivity screen) {
        // With unsaved input, back asks whether to keep the draft instead of leaving at once.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否保存已编辑的内容？", text(dialog.getWindow().getDecorView(), R.id.content));
        return dialog;
    }

    @Test
    public void inputChecksDraftSaveAndRestoreAndPublishToEveryone() throws Exception {
        PublishNoticeActivity screen = Robolectric.buildActivity(PublishNoticeActivity.class).setup().get();
        // A title of spaces only is rejected in the same way as an empty one.
        type(screen, R.id.et_title, "  ");
        click(screen.findViewById(R.id.desc_textView));
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_title, "草稿");
        click(screen.findViewById(R.id.desc_textView));
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        // leaving without saving keeps no draft
        click(back(screen).findViewById(R.id.cancel_btn));
        assertTrue(screen.isFinishing());
        // Cancelling leaves the publish_title key unset, and a missing key reads as an empty
        // string.
        assertEquals("", PrefsUtils.getString("publish_title"));

        screen = Robolectric.buildActivity(PublishNoticeActivity.class).setup().get();
        type(screen, R.id.et_title, "草稿");
        type(screen, R.id.et_content, "草稿内容");
        pickImages(screen, "IMG_1.png", "IMG_2.png");
        // sure_btn stores the title, the content and the image paths as a draft before the screen
        // finishes.
        click(back(screen).findViewById(R.id.sure_btn));
        assertTrue(screen.isFinishing());

        PublishNoticeActivity restored = Robolectric.buildActivity(PublishNoticeActivity.class).setup().get();
        assertEquals("草稿", text(restored.getWindow().getDecorView(), R.id.et_title));
        assertEquals("草稿内容", text(restored.getWindow().getDecorView(), R.id.et_content));
        GridView grid = restored.findViewById(R.id.pic_elementView);
        // Two restored images plus the add cell make 3 grid items.
        assertEquals(3, grid.getAdapter().getCount());

        // no range chosen: everyone, as the default type; a first try while the server is out of
        // reach fails, the next one publishes
        System.setProperty("xc.baseUrl", "http://127.0.0.1:1/");
        RetrofitClient.getInstance().init();
        click(restored.findViewById(R.id.desc_textView));
        TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("xc.baseUrl", server.baseUrl());
        RetrofitClient.getInstance().init();
        // After switching back, the same screen publishes without being rebuilt; the failed try
        // did not finish it.
        click(restored.findViewById(R.id.desc_textView));
        TestSupport.waitFor(restored::isFinishing);
        JsonObject notice = newestNotice();
        assertEquals("草稿", notice.get("title").getAsString());
        // No type chosen gives types 0, and no range chosen gives isAll for student, parent and
        // teacher.
        assertEquals("0", notice.get("types").getAsString());
        assertEquals(2, notice.getAsJsonArray("imgList").size());
        for (String role : new String[]{"student", "parent", "teacher"}) {
            assertTrue(notice.getAsJsonObject("publisher").getAsJsonObject(role).get("isAll").getAsBoolean());
        }
        // A successful publish clears the stored draft keys.
        assertEquals("", PrefsUtils.getString("publish_title"));
        assertEquals("", PrefsUtils.getString("publish_images"));
    }

    /** Drags 100 px upward from near the bottom of a view, as a finger does on the screen. */
    private static void dragUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // The drag starts 100 px into the view and 20 px above its bottom; five moves of 20 px
        // make the 100 px rise that ends with ACTION_UP.
        float x = at[0] + 100, y = at[1] + view.getHeight() - 20;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 100, 0));
        TestSupport.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDragOnTheContentScrollsThePageUntilTheTypedTextOverflowsTheEditor() {
        PublishNoticeActivity screen = Robolectric.buildActivity(PublishNoticeActivity.class).setup().get();
        View editor = screen.findViewById(R.id.et_content);
        // The title's grandparent is taken as the scrolling page the editor sits in.
        View page = (View) screen.findViewById(R.id.et_title).getParent().getParent();
        dragUp(editor);
        // While the content is short, a drag on the editor scrolls the whole page.
        assertTrue(page.getScrollY() > 0);
        StringBuilder content = new StringBuilder();
        // Thirty lines overflow the editor at this screen height; the next drag then scrolls the
        // editor, and the page stays where it was.
        for (int i = 1; i <= 30; i++) {
            content.append("第").append(i).append("行\n");
        }
        type(screen, R.id.et_content, content.toString());
        int pageY = page.getScrollY();
        dragUp(editor);
        assertTrue(editor.getScrollY() > 0);
        assertEquals(pageY, page.getScrollY());
    }
}
