/*
 * Drives the image picker and the picture editor under Robolectric, with a content provider that
 * answers MediaStore queries from an in-memory SQLite table. Each test writes real image files
 * through image(), which also inserts matching rows. Activities are built from the intents the app
 * itself creates, their views are clicked, and activity results are handed back by hand with
 * receiveResult. The last test follows the chosen image through the crop screen to the upload and
 * checks the teacher record the server stored.
 */
package com.xc.teacher;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.activity.MultiImageSelectorActivity;
import com.xc.teacher.activity.PicEditActivity;
import com.xc.teacher.bean.MultiImageSelectorBean;
import com.xc.teacher.login.bean.TeacherBean;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.xc.teacher.TestSupport.click;
import static com.xc.teacher.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking images from the device's MediaStore, and the avatar that uses it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** Stand-in for the device's MediaStore images table: an SQLite table the app's query runs on. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) keeps nothing on disk, so each provider instance starts
         * empty.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns match the fields image() fills.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " date_added INTEGER, mime_type TEXT, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored: every query is answered from the images table using the caller's
            // projection, selection and order.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned uri ends in the new row id.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deleting and updating change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private SchoolServer server;
    /**
     * Counter for date_added. JUnit makes a new instance per test, so each test's first image gets
     * 1 and later images get higher values.
     */
    private int added;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Registering under MediaStore.AUTHORITY sends both the app's MediaStore queries and
        // image()'s inserts to this provider.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        // Granted up front so the activities' permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes a noise image of side x side pixels to external storage and lists it in the MediaStore. */
    private String image(String folder, String name, int side) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Seeded with the side length, so all images of one size have the same pixels.
        Random random = new Random(side);
        for (int i = 0; i < side * side; i++) {
            // Pixels are filled row by row, and the OR sets full alpha so every pixel is opaque.
            bitmap.setPixel(i % side, i / side, random.nextInt() | 0xff000000);
        }
        // The extension decides both the compression format and the mime type: .png gives PNG,
        // anything else gives JPEG.
        boolean png = name.endsWith(".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("date_added", ++added);
        row.put("mime_type", png ? "image/png" : "image/jpeg");
        // The row's size is the length of the compressed file.
        row.put("_size", file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getAbsolutePath();
    }

    /**
     * setup runs the activity through create, start and resume before it is returned.
     */
    private static MultiImageSelectorActivity picker(int max) {
        MultiImageSelectorBean bean = new MultiImageSelectorBean();
        bean.setMaxSelectedCount(max);
        Intent intent = MultiImageSelectorActivity.createIntent(RuntimeEnvironment.getApplication(), bean);
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }

    /**
     * position counts grid children; in the all-images view these include one extra cell at
     * position 0, ahead of the images.
     */
    private static void check(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.checkmark).performClick();
        TestSupport.settle();
    }

    /** Hands the started activity's result back to the activity that started it for a result. */
    private static void returnResult(Activity from, Activity started) {
        // The started activity's own intent serves as the request, and its result code and data
        // are read from its shadow.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        TestSupport.settle();
    }

    @Test
    public void imagesArePickedByFolderPreviewedAndReturned() throws Exception {
        String a = image("DCIM/Camera", "a.jpg", 64);
        image("DCIM/Camera", "b.jpg", 64);
        image("Pictures/Screenshots", "c.png", 64);
        MultiImageSelectorActivity picker = picker(2);
        GridView grid = picker.findViewById(R.id.grid);
        // Three images plus the extra cell of the all-images view.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 4);
        assertEquals(picker.getString(R.string.folder_all), text(picker, R.id.category_btn));
        // the MediaStore changed: the loader delivers again
        picker.getLoaderManager().getLoader(0).onContentChanged();
        TestSupport.settle();

        click(picker, R.id.category_btn);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView folders = popup.getContentView().findViewById(R.id.listview);
        // One entry for all images plus one per folder, and still three after the loader has
        // delivered twice.
        assertEquals(3, folders.getAdapter().getCount());
        // Position 2 is the Camera folder, as the button text then shows.
        folders.performItemClick(null, 2, 2);
        TestSupport.settle();
        assertEquals("Camera", text(picker, R.id.category_btn));
        // A single folder's grid has no extra cell, so positions 0 and 1 are its two images.
        assertEquals(2, grid.getAdapter().getCount());
        check(grid, 0);
        check(grid, 1);
        // The counter reads selected over maximum.
        assertEquals("完成(2/2)", text(picker, R.id.desc_textView));
        assertEquals("预览(2)", text(picker, R.id.preview));

        click(picker, R.id.preview);
        PicEditActivity edit = Robolectric.buildActivity(PicEditActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // The editor starts on the first of the two selected images.
        assertEquals("1 / 2", text(edit, R.id.title_view));
        // Deselects the image shown, leaving one selected.
        click(edit, R.id.select_btn);
        assertEquals("完成(1/2)", text(edit, R.id.desc_textView));
        click(edit, R.id.desc_textView);
        // Done in the editor also finishes the picker, which returns only the still-selected image
        // a.
        returnResult(picker, edit);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(a), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void selectionStopsAtTheMaximumAndSmallImagesAreLeftOut() throws Exception {
        image("DCIM/Camera", "a.jpg", 64);
        image("DCIM/Camera", "b.jpg", 64);
        image("Pictures/Screenshots", "c.png", 64);
        // A 2 by 2 image is not listed: the four cells are three images plus the extra cell.
        image("Pictures/Screenshots", "icon.png", 2);
        MultiImageSelectorActivity picker = picker(2);
        GridView grid = picker.findViewById(R.id.grid);
        TestSupport.waitFor(() -> grid.getAdapter().getCount() > 1);
        assertEquals(4, grid.getAdapter().getCount());
        check(grid, 1);
        check(grid, 2);
        // A third selection beyond the maximum of two is refused with a toast.
        check(grid, 3);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.getChildAt(3).findViewById(R.id.checkmark).isSelected());
        // Unchecking position 2 frees a slot, so position 3 is now accepted.
        check(grid, 2);
        check(grid, 3);
        assertTrue(grid.getChildAt(3).findViewById(R.id.checkmark).isSelected());
        assertEquals("完成(2/2)", text(picker, R.id.desc_textView));
    }

    /** PicEditActivity keeping the result it had at its first finish(), the one Android hands back. */
    public static class FinishingPicEdit extends PicEditActivity {
        /**
         * finished lets only the first finish record the result; later finish calls leave it
         * unchanged.
         */
        private boolean finished;
        private int resultCode;
        private Intent result;

        @Override
        public void finish() {
            if (!finished) {
                finished = true;
                resultCode = shadowOf(this).getResultCode();
                result = shadowOf(this).getResultIntent();
            }
            super.finish();
        }
    }

    @Test
    public void editorBackReturnsTheSelectionMadeThere() throws Exception {
        image("DCIM/Camera", "a.jpg", 64);
        String b = image("DCIM/Camera", "b.jpg", 64);
        MultiImageSelectorActivity picker = picker(9);
        GridView grid = picker.findViewById(R.id.grid);
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 3);
        // Tapping the cell itself, not its checkmark, opens the editor on that image.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent request = shadowOf(picker).getNextStartedActivity();
        // The same request with its class swapped, so the extras reach the subclass unchanged.
        FinishingPicEdit edit = Robolectric.buildActivity(FinishingPicEdit.class,
                new Intent(request).setClass(picker, FinishingPicEdit.class)).setup().get();
        // Both images can be browsed even though nothing was selected in the grid.
        assertEquals("1 / 2", text(edit, R.id.title_view));
        click(edit, R.id.select_btn);
        click(edit, R.id.back_view);
        assertEquals(Activity.RESULT_OK, edit.resultCode);
        // Back reports RESULT_OK with isFinish false, so the picker stays open.
        assertFalse(edit.result.getBooleanExtra("isFinish", true));
        shadowOf(picker).receiveResult(request, edit.resultCode, edit.result);
        TestSupport.settle();
        assertFalse(picker.isFinishing());
        // The picker adopts the selection made in the editor.
        assertTrue(grid.getChildAt(1).findViewById(R.id.checkmark).isSelected());
        assertEquals("完成(1/9)", text(picker, R.id.desc_textView));
        click(picker, R.id.desc_textView);
        // Position 1 was b, so only b is returned.
        assertEquals(Arrays.asList(b), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void editorWithNoPicturesOpensEmpty() {
        PrefsUtils.saveString("native_pic_file_url", "");
        // Opens the editor with an empty picture list.
        PicEditActivity edit = Robolectric.buildActivity(PicEditActivity.class, PicEditActivity.createIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(), 0, 9, true)).setup().get();
        // Selecting with no picture shown leaves the count at zero rather than failing.
        click(edit, R.id.select_btn);
        assertEquals("完成(0/9)", text(edit, R.id.desc_textView));
    }

    @Test
    public void pickedAndCroppedAvatarIsUploadedAndShown() throws Exception {
        String a = image("DCIM/Camera", "a.jpg", 64);
        TestSupport.loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the main screen has saved the user info.
        TestSupport.waitFor(() -> !PrefsUtils.getString("userInfo").isEmpty());
        click(main, R.id.mine_tab);
        click(main, R.id.mine_avatar);
        Intent pick = shadowOf(main).getNextStartedActivity();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        // One image plus the extra cell; the counter below shows this picker allows only one
        // selection.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
        check(grid, 1);
        assertEquals("完成(1/1)", text(picker, R.id.desc_textView));
        click(picker, R.id.desc_textView);
        returnResult(main, picker);

        // the crop screen (android-crop) writes the square image where it was asked to
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(a)), crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the output file itself by copying the source unchanged.
        Files.copy(Paths.get(a), Paths.get(out.getPath()));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        TeacherBean teacher = UserInfoBean.getInstance().getTeacher();
        // Waits until the upload has set the teacher's photo URL.
        TestSupport.waitFor(() -> teacher.getHeadPhotoUrl() != null);

        // Asks the server directly with the saved token, to confirm it stored the same URL.
        Request request = new Request.Builder().url(server.baseUrl() + "middle_school/info")
                .header("token", PrefsUtils.getString(PrefsUtils.tokenKey)).build();
        JsonObject info = new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class)
                .getAsJsonObject("data").getAsJsonObject("teacher");
        assertEquals(teacher.getHeadPhotoUrl(), info.get("headPhotoUrl").getAsString());
        // The stored URL points into the server's own file area.
        assertTrue(teacher.getHeadPhotoUrl().startsWith(server.baseUrl() + "files/u"));
        assertEquals("李华", info.get("name").getAsString());
        // The account name survives the avatar change, both on the server and on screen.
        assertEquals("李华", text(main, R.id.mine_name));
    }
}
