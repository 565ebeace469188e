/*
 * Exercises the announcement screens against a SchoolServer holding seeded notices. It covers the
 * list with its type picker, paging and read marks, and the detail screen with copy, images and
 * attachments. It also covers the full-screen image pager with saving to the album, attachment
 * download and opening, and deleting a published notice. Each test starts from freshServer,
 * cleared login beans and an empty xc folder on mounted storage. Where a user is needed it logs in
 * through TestSupport.loginAs. The call helper talks to the server directly with the saved token,
 * either to set up data or to check the result.
 */
package com.xc.teacher.announcement;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xc.teacher.R;
import com.xc.teacher.TestSupport;
import com.xc.teacher.activity.PicShowActivity;
import com.xc.teacher.announcement.activity.AccountFlieActivity;
import com.xc.teacher.announcement.activity.AnnouncementActivity;
import com.xc.teacher.announcement.activity.AnnouncementDetailActivity;
import com.xc.teacher.announcement.bean.AttactBean;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.bean.PopuItemBean;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.presenter.DownloadPresenter;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.ImageUtils;
import com.xc.teacher.utils.PathUtils;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.xc.teacher.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse, read, full-screen images, attachments and delete, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnnouncementTest {

    /**
     * Set by each setUp; call and the URL checks build on its base URL, which changes with every
     * test.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Both beans are cleared so no user cached by an earlier test remains; login clears
        // LoginBean again after new preferences are saved for the same reason.
        LoginBean.clear();
        UserInfoBean.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Deletes files an earlier test saved, so the counts returned by saved start at zero.
        ImageUtils.deleteRecursively(new File(PathUtils.getStorageDir(), "xc"));
    }

    private static void login(String account) throws Exception {
        TestSupport.loginAs(account);
        LoginBean.clear();
    }

    /** A call to the stand-in with the saved token (JSON body for POST). */
    private JsonObject call(String method, String path, String json) throws Exception {
        // The token header is read when the call is made, so calls after another login act as that
        // account; the placeholder test deletes as the admin before logging in as the teacher.
        Request request = new Request.Builder().url(server.baseUrl() + "middle_school/" + path)
                .header("token", PrefsUtils.getString(PrefsUtils.tokenKey))
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
    }

    /**
     * Counts only children holding notice_title, because the RecyclerView also holds other views
     * such as the empty placeholder. It only holds children for laid-out rows, which is why the
     * class uses the 2000dp-tall qualifier.
     */
    private static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.notice_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.notice_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) {
            titles.add(text(row, R.id.notice_title));
        }
        return titles;
    }

    private static View row(Activity activity, String title) {
        // An absent title gives index -1, so get throws IndexOutOfBoundsException and the test
        // fails at that point.
        return rows(activity).get(titles(activity).indexOf(title));
    }

    private static AnnouncementActivity openList(int rowCount) {
        AnnouncementActivity list = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        // Waits for exactly rowCount rows, so a test only proceeds after the first page's answer
        // has been bound.
        TestSupport.waitFor(() -> rows(list).size() == rowCount);
        return list;
    }

    /** Opens the type list from the title and picks a type; returns the types offered. */
    private static List<String> pickType(Activity activity, String type) {
        // Tapping the title container opens the type list rl_list; picking an entry must close it
        // again.
        activity.findViewById(R.id.title_view_container).performClick();
        TestSupport.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_list).getVisibility());
        RecyclerView types = activity.findViewById(R.id.rv_class_list);
        List<String> offered = new ArrayList<>();
        View picked = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            offered.add(text(types.getChildAt(i), R.id.tv_name));
            // Marks the row to click only on an exact name match; with no match nothing is clicked
            // and the list stays open, but the offered names are still returned.
            if (offered.get(i).equals(type)) {
                picked = types.getChildAt(i);
            }
        }
        if (picked != null) {
            picked.performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.rl_list).getVisibility());
        }
        return offered;
    }

    private static void waitTitles(Activity activity, String... expected) {
        // Compares the whole ordered title list, so it waits for the reload and checks its order
        // in the same step.
        TestSupport.waitFor(() -> titles(activity).equals(Arrays.asList(expected)));
    }

    @Test
    public void adminBrowsesByTypeAndPublishedList() throws Exception {
        login("13800000001");
        AnnouncementActivity list = openList(5);
        assertEquals("全部公告", text(list.getWindow().getDecorView(), R.id.title_view));
        assertEquals(View.VISIBLE, list.findViewById(R.id.desc_textView).getVisibility());
        assertEquals("发布公告", text(list.getWindow().getDecorView(), R.id.desc_textView));
        // A visible read_status marks an unread notice; the detail test shows it turning INVISIBLE
        // once read.
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.read_status).getVisibility());

        // The admin is offered a fourth type, the list of its own published notices, which a
        // teacher does not get.
        assertEquals(Arrays.asList("全部公告", "普通公告", "质疑公告", "已发公告"), pickType(list, "质疑公告"));
        waitTitles(list, "综合素质评价公示质疑说明", "资料公示期质疑答复");
        for (View row : rows(list)) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_question).getVisibility());
        }
        pickType(list, "普通公告");
        waitTitles(list, "期中考试安排", "秋季运动会通知", "家长会通知");
        assertEquals("王明", text(rows(list).get(0), R.id.notice_sender));
        assertEquals("2024-10-20 08:30", text(rows(list).get(0), R.id.notice_time));
        // 已发: only the admin's own, not 张伟's 家长会通知
        pickType(list, "已发公告");
        waitTitles(list, "期中考试安排", "综合素质评价公示质疑说明", "秋季运动会通知", "资料公示期质疑答复");
    }

    @Test
    public void teacherGetsNoPublishAndAnEmptyTypeShowsThePlaceholder() throws Exception {
        login("13800000001");
        // Removing two notices as the admin leaves the teacher three rows and no notice of the
        // type picked below, which is what brings up the placeholder.
        call("DELETE", "mobile/notice/n2", null);
        call("DELETE", "mobile/notice/n5", null);
        login("13800000002");
        AnnouncementActivity list = openList(3);
        // desc_textView is the publish action on this screen, hidden for a teacher.
        assertEquals(View.GONE, list.findViewById(R.id.desc_textView).getVisibility());
        assertEquals(Arrays.asList("全部公告", "普通公告", "质疑公告"), pickType(list, "质疑公告"));
        RecyclerView view = list.findViewById(R.id.notice_list);
        // Empty rows alone also hold while old rows are cleared, so the wait also needs more than
        // two children, which holds once the placeholder is in.
        TestSupport.waitFor(() -> rows(list).isEmpty() && view.getChildCount() > 2);
        TextView desc = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).findViewById(R.id.desc_view) != null) {
                desc = view.getChildAt(i).findViewById(R.id.desc_view);
            }
        }
        assertEquals("暂无公告", desc.getText().toString());
    }

    @Test
    public void pagesOfTenLoadMoreUntilAShortPage() throws Exception {
        login("13800000001");
        // Seven new notices plus the five seeded ones make twelve: a full first page of ten and a
        // short second page of two.
        for (int i = 0; i < 7; i++) {
            call("POST", "mobile/notice", "{\"title\":\"p" + i + "\",\"content\":\"c\",\"types\":\"0\"}");
        }
        AnnouncementActivity list = openList(10);
        RecyclerView view = list.findViewById(R.id.notice_list);
        // scrolling stops at the end of a full page: page 2 is appended
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> rows(list).size() == 12);
        // The new notices come first, so the oldest seeded notice ends up as row 12.
        assertEquals("资料公示期质疑答复", titles(list).get(11));
        // a short page turned load-more off: a third page posted since is not asked for
        for (int i = 7; i < 16; i++) {
            call("POST", "mobile/notice", "{\"title\":\"p" + i + "\",\"content\":\"c\",\"types\":\"0\"}");
        }
        view.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestSupport.settle();
        // Nine more notices would give a third page, yet the count stays at 12 because no further
        // request is made.
        assertEquals(12, rows(list).size());
    }

    @Test
    public void readDetailCopyTextOpenImagesAndAttachmentThenMarkRead() throws Exception {
        login("13800000002");
        AnnouncementActivity list = openList(5);
        // The detail screen is started for a result; that intent is kept so the result can be
        // delivered back by hand later.
        row(list, "期中考试安排").performClick();
        TestSupport.settle();
        // peek leaves the intent queued, so TestSupport.next can still take it on the next line.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        AnnouncementDetailActivity detail = TestSupport.next(list, AnnouncementDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        TestSupport.waitFor(() -> text(root, R.id.tv_title).equals("期中考试安排"));
        // The sender and the time are joined with two spaces in a single TextView.
        assertEquals("王明  2024-10-20 08:30", text(root, R.id.tv_sender));
        String content = "各位老师：\n期中考试将于下周三开始，请做好监考准备。\n考场安排见附件。";
        assertEquals(content, text(root, R.id.tv_content));

        detail.findViewById(R.id.tv_content).performLongClick();
        // The long-press copy menu is a PopupWindow, reached as the latest one the application
        // shadow recorded.
        PopupWindow copy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        copy.getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView pics = detail.findViewById(R.id.pic_elementView);
        assertEquals(1, pics.getChildCount());
        pics.getChildAt(0).performClick();
        ArrayList<?> urls = (ArrayList<?>) shadowOf(detail).getNextStartedActivity().getSerializableExtra("urls");
        // Image URLs in the detail answer point at the same server under files/, and the first is
        // passed in the urls extra as a PicShowBean.
        assertEquals(server.baseUrl() + "files/exam-room.png", ((PicShowBean) urls.get(0)).getImgUrl());

        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_account).getVisibility());
        RecyclerView attachments = detail.findViewById(R.id.account_list);
        assertEquals(1, attachments.getChildCount());
        assertEquals("考场安排.doc", text(attachments.getChildAt(0), R.id.tv_account_name));
        // The 34-byte size is shown as 34B.
        assertEquals("34B", text(attachments.getChildAt(0), R.id.tv_account_size));
        attachments.getChildAt(0).performClick();
        // Clicking an attachment row passes its AttactBean in the attact extra; the link points at
        // the same server.
        AttactBean attachment = (AttactBean) shadowOf(detail).getNextStartedActivity().getSerializableExtra("attact");
        assertEquals(server.baseUrl() + "files/exam-plan.doc", attachment.getLink());

        detail.onBackPressed();
        // Robolectric does not deliver an activity result on its own, so the detail's code and
        // intent are handed to the list here.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSupport.settle();
        // Only the opened notice loses its unread mark; another notice stays unread.
        assertEquals(View.INVISIBLE, row(list, "期中考试安排").findViewById(R.id.read_status).getVisibility());
        assertEquals(View.VISIBLE, row(list, "秋季运动会通知").findViewById(R.id.read_status).getVisibility());
    }

    private static File[] saved(String folder) {
        // listFiles gives null when the folder does not exist, which is taken as no files.
        File[] files = new File(PathUtils.getStorageDir() + "/xc/" + folder).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void fullScreenImagesPageAndSaveToTheAlbum() throws Exception {
        ArrayList<PicShowBean> pics = new ArrayList<>();
        for (String name : new String[]{"sports-1.png", "sports-2.png"}) {
            PicShowBean bean = new PicShowBean();
            bean.setImgUrl(server.baseUrl() + "files/" + name);
            pics.add(bean);
        }
        // Opened at index 1, so the title reads 2 / 2 until the pager moves to index 0.
        Intent intent = PicShowActivity.createIntent(RuntimeEnvironment.getApplication(), pics, 1, "", "");
        PicShowActivity show = Robolectric.buildActivity(PicShowActivity.class, intent).setup().get();
        View root = show.getWindow().getDecorView();
        assertEquals("2 / 2", text(root, R.id.title_view));
        ((ViewPager) show.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals("1 / 2", text(root, R.id.title_view));

        // On this screen desc_textView is the save action; the toast marks the end of the
        // background save.
        show.findViewById(R.id.desc_textView).performClick();
        TestSupport.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, saved("downImage").length);
        assertTrue(saved("downImage")[0].getName().endsWith(".jpg"));

        // the same name again (each tap is named by the time), a name out of the folder, no card
        DownloadPresenter presenter = new DownloadPresenter(show, 1);
        String url = pics.get(0).getImgUrl();
        // A fixed name is passed, so the second call with the same name finds the file already
        // there and only toasts.
        presenter.download(show, url, "same");
        TestSupport.waitFor(() -> saved("downImage").length == 2);
        presenter.download(show, url, "same");
        assertEquals("图片已存在", ShadowToast.getTextOfLatestToast());
        // The name steps out of the folder; the checks below show no escape.jpg written next to
        // downImage and no third file inside it.
        presenter.download(show, url, "../escape");
        // With storage unmounted, the next download is refused with a toast before anything is
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        presenter.download(show, url, "other");
        assertEquals("未检测到存储卡", ShadowToast.getTextOfLatestToast());
        // Lets any download still in flight finish before the files are counted.
        TestSupport.settle();
        assertEquals(2, saved("downImage").length);
        assertFalse(new File(PathUtils.getStorageDir() + "/xc/escape.jpg").exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageThatIsNoImageIsNotSavedToTheAlbum() throws Exception {
        PicShowBean bean = new PicShowBean();
        bean.setImgUrl(server.baseUrl() + "files/banner-1.html");
        Intent intent = PicShowActivity.createIntent(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Collections.singletonList(bean)), 0, "", "");
        PicShowActivity show = Robolectric.buildActivity(PicShowActivity.class, intent).setup().get();
        show.findViewById(R.id.desc_textView).performClick();
        TestSupport.settle();
        assertEquals(0, saved("downImage").length);
    }

    private AccountFlieActivity openAttachment(AttactBean attachment) {
        Intent intent = AccountFlieActivity.newIntent(RuntimeEnvironment.getApplication(), attachment);
        return Robolectric.buildActivity(AccountFlieActivity.class, intent).setup().get();
    }

    @Test
    public void attachmentDownloadsOnceThenOpensBySuffix() throws Exception {
        // Registers enough free blocks for the storage directory, since the screen checks free
        // space before downloading.
        ShadowStatFs.registerStats(PathUtils.getStorageDir(), 100000, 100000, 100000);
        String link = server.baseUrl() + "files/exam-plan.doc";
        AttactBean attachment = new Gson().fromJson(
                "{\"title\":\"考场安排.doc\",\"suffix\":\"doc\",\"size\":34,\"link\":\"" + link + "\"}", AttactBean.class);
        // Fetches the served bytes directly, so the file the screen writes can be compared byte
        // for byte.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().body().bytes();
        File file = new File(PathUtils.getStorageDir() + "/xc/downAttachment/考场安排.doc");

        AccountFlieActivity screen = openAttachment(attachment);
        // acc_open_file shows only after the download has completed, and the progress area pro_rel
        // is hidden by then.
        TestSupport.waitFor(() -> screen.findViewById(R.id.acc_open_file).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.pro_rel).getVisibility());
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        screen.findViewById(R.id.acc_open_file).performClick();
        TestSupport.settle();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The MIME type follows the doc suffix, and the data path is the downloaded file.
        assertEquals("application/msword", open.getType());
        assertEquals(file.getPath(), open.getData().getPath());

        // kept while its size matches: opens at once, even offline
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the screen still shows the open action immediately, so the kept
        // file is used without downloading.
        assertEquals(View.VISIBLE, openAttachment(attachment).findViewById(R.id.acc_open_file).getVisibility());
        // a file of another size is deleted: offline, the net-error view shows
        Files.write(file.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        AccountFlieActivity offline = openAttachment(attachment);
        // The size no longer matches the attachment's 34, so the file is deleted as the screen
        // opens.
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.net_errow_view).getVisibility());
    }

    @Test
    public void attachmentThatCannotBeWrittenIsNotShownAsDownloaded() throws Exception {
        ShadowStatFs.registerStats(PathUtils.getStorageDir(), 100000, 100000, 100000);
        // a long title: more than the 255 bytes a file name may have
        String title = String.join("", Collections.nCopies(90, "考")) + ".doc";
        AttactBean attachment = new Gson().fromJson("{\"title\":\"" + title + "\",\"suffix\":\"doc\",\"size\":34,\"link\":\""
                + server.baseUrl() + "files/exam-plan.doc\"}", AttactBean.class);
        AccountFlieActivity screen = openAttachment(attachment);
        // A failed write is reported with the same toast as a network failure.
        TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.acc_open_file).getVisibility());
    }

    @Test
    public void attachmentNeedsSpaceAndAKnownSuffixToOpen() throws Exception {
        AttactBean attachment = new Gson().fromJson("{\"title\":\"teacher.apk\",\"suffix\":\"apk\",\"size\":5,\"link\":\""
                + server.baseUrl() + "files/teacher-1.0.2.apk\"}", AttactBean.class);
        // With only 100 blocks available, the space check refuses the download with a toast and
        // nothing is written.
        ShadowStatFs.registerStats(PathUtils.getStorageDir(), 100, 100, 100);
        openAttachment(attachment);
        assertEquals("存储空间不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved("downAttachment").length);
        ShadowStatFs.registerStats(PathUtils.getStorageDir(), 100000, 100000, 100000);
        AccountFlieActivity screen = openAttachment(attachment);
        TestSupport.waitFor(() -> screen.findViewById(R.id.acc_open_file).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.acc_open_file).performClick();
        TestSupport.settle();
        // The apk suffix is not one the screen opens, so no activity starts and a toast says no
        // app can open the file.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("没有可以打开此文件的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminDeletesTheLongPressedPublishedNotice() throws Exception {
        login("13800000001");
        AnnouncementActivity list = openList(5);
        pickType(list, "已发公告");
        waitTitles(list, "期中考试安排", "综合素质评价公示质疑说明", "秋季运动会通知", "资料公示期质疑答复");
        // A long press on a published row opens a PopupWindow menu whose first item is delete.
        row(list, "综合素质评价公示质疑说明").performLongClick();
        TestSupport.settle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview);
        assertEquals("删除", ((PopuItemBean) items.getAdapter().getItem(0)).getTitle());
        // The ListView shadow's item click runs the menu's item listener as a tap on that row
        // would.
        shadowOf(items).performItemClick(0);
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除提示", text(dialog.getWindow().getDecorView(), R.id.title));
        assertEquals("确定删除这条公告吗？", text(dialog.getWindow().getDecorView(), R.id.content));
        // Confirming deletes on the server and reloads the list, which then lacks the deleted
        // title.
        dialog.findViewById(R.id.sure_btn).performClick();
        waitTitles(list, "期中考试安排", "秋季运动会通知", "资料公示期质疑答复");
        // The server's own published list confirms the result: n1 stays and n2, the deleted
        // notice, is gone.
        String left = call("GET", "mobile/notice/pub/list?curPage=1&pageSize=10", null).toString();
        assertTrue(left.contains("\"n1\"") && !left.contains("\"n2\""));
    }
}
