/*
 * Tests the "mine" screens (account security, signature password keypad, drawn signature, student
 * password reset, settings and logout) against the server from TestSupport.freshServer. Most tests
 * log in a seed teacher with TestSupport.loginAs, build a screen with Robolectric, drive it and
 * then wait on toasts or started activities. The helpers type on the custom number keypad, read
 * its six boxes, fake Glide's disk cache and pass the SMS step. The get helper calls the server
 * directly with the saved token, so a test can check what the server stored instead of trusting
 * the screen.
 */
package com.xc.teacher.personal;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xc.teacher.R;
import com.xc.teacher.TestSupport;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.bean.SettingInfoBean;
import com.xc.teacher.fragment.MineFragment;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.personal.activity.AccountSecurityActivity;
import com.xc.teacher.personal.activity.ClassManagerActivity;
import com.xc.teacher.personal.activity.ModifyPwdActivity;
import com.xc.teacher.personal.activity.MySignatureActivity;
import com.xc.teacher.personal.activity.ResetStudentPassActivity;
import com.xc.teacher.personal.activity.SetNewLoginPwdActivity;
import com.xc.teacher.personal.activity.SetNewSignaturePwdActivity;
import com.xc.teacher.personal.activity.SettingActivity;
import com.xc.teacher.personal.activity.SignatureActivity;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.web.activity.MeXueWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.xc.teacher.TestSupport.click;
import static com.xc.teacher.TestSupport.text;
import static com.xc.teacher.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" screens against the school server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Kept so tests can read the SMS codes the server sent and build URLs from its baseUrl.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // The permissions are granted up front so the camera and storage screens can run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Main → Mine tab, for a seed teacher whose user info the app has loaded. */
    private MineFragment mineTab(String account) throws Exception {
        // Waiting until userInfo is saved means MainActivity has loaded the teacher before the tab
        // is switched. The MineFragment is then found among the attached fragments, and the test
        // fails if the tab added none.
        TestSupport.loginAs(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> !PrefsUtils.getString("userInfo").isEmpty());
        click(main, R.id.mine_tab);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** A GET to the server with the given token, as JSON. */
    private JsonObject get(String path, String token) throws Exception {
        // Goes straight to the server with OkHttp, outside the app's client, sending the token in
        // the header the app uses.
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token).build();
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
    }

    private static void type(Activity keypad, String digits) {
        // Each character is mapped to an adapter position. '1' to '9' go to 0 to 8, '0' goes to
        // 10, and '<' goes to 11, the delete key. For example, "12<" taps positions 0, 1 and 11.
        // Every position needs a bound view holder, so the keypad must already be laid out.
        RecyclerView keys = keypad.findViewById(R.id.keyboard_recyclerview);
        for (char c : digits.toCharArray()) {
            int key = c == '0' ? 10 : c == '<' ? 11 : c - '1';
            View cell = keys.findViewHolderForAdapterPosition(key).itemView;
            cell.findViewById(c == '<' ? R.id.delete_btn : R.id.number_btn).performClick();
        }
    }

    /**
     * Empty boxes read as '_', so a pad holding one digit reads "1_____".
     */
    private static String boxes(Activity keypad) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.text_pwd1, R.id.text_pwd2, R.id.text_pwd3, R.id.text_pwd4, R.id.text_pwd5, R.id.text_pwd6}) {
            CharSequence t = ((TextView) keypad.findViewById(id)).getText();
            sb.append(t.length() == 0 ? "_" : t);
        }
        return sb.toString();
    }

    /** Glide's disk cache folder holding one file of that size. */
    private static File imageCache(long size) throws Exception {
        // The folder name is where Glide keeps its disk cache under the cache dir. The file name
        // is fixed, so each call overwrites the same file.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File file = new File(dir, "a.0");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly the requested size without writing any data.
            out.setLength(size);
        }
        return file;
    }

    /** The SMS step of ModifyPwd: request a code and enter the one the server sent. */
    private void passSmsStep(ModifyPwdActivity modify) {
        // Waits until the server has any code for the phone, types it, and waits for the next
        // screen to be queued.
        click(modify, R.id.verify_login_get_code_btn);
        TestSupport.waitFor(() -> server.lastSmsCode("13800000002") != null);
        TestSupport.type(modify, R.id.verify_login_code_edit, server.lastSmsCode("13800000002"));
        click(modify, R.id.verify_login_next_btn);
        TestSupport.waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
    }

    @Test
    public void loginPasswordIsChangedAfterTheSmsCode() throws Exception {
        // Password change goes account security, then the SMS step, then the new password screen;
        // finishing the last also closes the SMS screen.
        TestSupport.loginAs("13800000002");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        click(security, R.id.login_pwd_btn);
        ModifyPwdActivity modify = TestSupport.next(security, ModifyPwdActivity.class);
        passSmsStep(modify);
        SetNewLoginPwdActivity newPwd = TestSupport.next(modify, SetNewLoginPwdActivity.class);
        TestSupport.type(newPwd, R.id.set_pwd_edit, "654321");
        click(newPwd, R.id.new_pwd_commit);
        TestSupport.waitFor(newPwd::isFinishing);
        assertTrue(modify.isFinishing());
        assertEquals("修改密码成功!", toast());
        // After the change the password is still not remembered on the device.
        assertEquals("", PrefsUtils.getString("remember_password"));
        // A direct login with the new password returning code "0" shows the server accepted the
        // change.
        Request login = new Request.Builder().url(server.baseUrl() + "middle_school/login?account=13800000002&password=654321")
                .post(RequestBody.create(null, new byte[0])).build();
        assertTrue(new OkHttpClient().newCall(login).execute().body().string().contains("\"code\":\"0\""));
    }

    @Test
    public void signaturePasswordIsChangedAfterTheSmsCode() throws Exception {
        TestSupport.loginAs("13800000002");
        // Read before the flow starts, for the direct check at the end.
        String token = PrefsUtils.getString(PrefsUtils.tokenKey);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        click(security, R.id.signature_pwd_btn);
        ModifyPwdActivity modify = TestSupport.next(security, ModifyPwdActivity.class);
        passSmsStep(modify);
        SetNewSignaturePwdActivity keypad = TestSupport.next(modify, SetNewSignaturePwdActivity.class);
        // Six digits submit on their own; the keypad has no confirm button to tap.
        type(keypad, "246810");
        TestSupport.waitFor(keypad::isFinishing);
        assertTrue(modify.isFinishing());
        // This flow only sets the password, so nothing opens after the keypad closes.
        assertNull(TestSupport.nextName(keypad));
        // The server's own password check confirms the stored value.
        assertEquals("0", get("middle_school/mobile/eva/sign/checkPassword?password=246810", token).get("code").getAsString());
    }

    @Test
    public void mySignatureWithoutAPasswordAsksToSetOne() throws Exception {
        // This teacher has no signature password, so tapping the signature entry opens the keypad
        // with its set-password hint visible.
        MineFragment mine = mineTab("13800000002");
        mine.getView().findViewById(R.id.mine_sign).performClick();
        TestSupport.waitFor(() -> shadowOf(mine.getActivity()).peekNextStartedActivity() != null);
        SetNewSignaturePwdActivity keypad = TestSupport.next(mine.getActivity(), SetNewSignaturePwdActivity.class);
        assertEquals(View.VISIBLE, keypad.findViewById(R.id.set_pwd_hint).getVisibility());
    }

    @Test
    public void settingThePasswordOpensThePad() throws Exception {
        TestSupport.loginAs("13800000002");
        // With these three flags, six digits close the keypad and pass the digits on as the
        // signaturePwd extra.
        Intent intent = SetNewSignaturePwdActivity.newIntent(RuntimeEnvironment.getApplication(), true, true, true);
        SetNewSignaturePwdActivity keypad = Robolectric.buildActivity(SetNewSignaturePwdActivity.class, intent).setup().get();
        type(keypad, "112233");
        TestSupport.waitFor(keypad::isFinishing);
        assertEquals("112233", shadowOf(keypad).getNextStartedActivity().getStringExtra("signaturePwd"));
    }

    @Test
    public void drawnSignatureIsUploadedAndSaved() throws Exception {
        // This seed teacher can save a signature with this password.
        TestSupport.loginAs("13800000003");
        String token = PrefsUtils.getString(PrefsUtils.tokenKey);
        Intent intent = SignatureActivity.newIntent(RuntimeEnvironment.getApplication(), "123456");
        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
        // Saving before anything is drawn is refused with a hint toast.
        click(pad, R.id.desc_textView);
        assertEquals(pad.getString(R.string.please_save_signature_hint), toast());
        View view = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at different points draw one stroke on the pad.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 40, 0));
        // With a stroke drawn, the same control uploads the signature. The pad then closes and
        // opens MySignature with refresh set.
        click(pad, R.id.desc_textView);
        TestSupport.waitFor(pad::isFinishing);
        assertEquals("签名保存成功！", toast());
        Intent next = shadowOf(pad).getNextStartedActivity();
        assertEquals(MySignatureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("refresh", false));
        // The server stored a jpg under its files path, which shows the upload reached it.
        String url = get("middle_school/mobile/eva/sign/get-one", token).getAsJsonObject("data").get("signImage").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "files/u") && url.endsWith(".jpg"));
    }

    @Test
    public void mySignatureShowsTheImageAndOffersAnUpdate() throws Exception {
        TestSupport.loginAs("13800000003");
        MySignatureActivity mine = Robolectric.buildActivity(MySignatureActivity.class).setup().get();
        ImageView image = mine.findViewById(R.id.signature_image);
        // Waiting for a BitmapDrawable means the stored signature image was actually loaded.
        TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        click(mine, R.id.update_signature_btn);
        SetNewSignaturePwdActivity keypad = TestSupport.next(mine, SetNewSignaturePwdActivity.class);
        // Updating the signature opens the keypad with the set-password hint hidden.
        assertEquals(View.INVISIBLE, keypad.findViewById(R.id.set_pwd_hint).getVisibility());
    }

    @Test
    public void classTeacherResetsAStudentsPassword() throws Exception {
        TestSupport.loginAs("13800000003");
        ClassManagerActivity manager = Robolectric.buildActivity(ClassManagerActivity.class).setup().get();
        click(manager, R.id.manager_reset_pass);
        ResetStudentPassActivity reset = TestSupport.next(manager, ResetStudentPassActivity.class);
        RecyclerView list = reset.findViewById(R.id.recycleView);
        // The wait ends when the server's 14 students are bound.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // A RecyclerView under test has no window to lay it out, so it is measured and laid out by
        // hand. The 4000-pixel height is tall enough to bind the row at position 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("林二", text(row, R.id.item_reset_pass_name));
        assertEquals("02", text(row, R.id.item_reset_pass_number));

        // the server answers success only for a student it knows
        row.findViewById(R.id.item_reset_pass).performClick();
        // The reset asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        TestSupport.waitFor(() -> reset.getString(R.string.reset_pass_success).equals(toast()));

        // a refresh that brings no students keeps the rows shown, and their reset still answers
        reset.onStudentsLoaded(new ArrayList<>());
        Thread.sleep(2100); // the same toast shows again once the last one is gone
        // The count taken before the tap lets the wait tell a new success toast from the old one.
        int shown = ShadowToast.shownToastCount();
        row.findViewById(R.id.item_reset_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(reset.getString(R.string.reset_pass_success), toast());
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndOpenHelp() throws Exception {
        TestSupport.loginAs("13800000002");
        // 1536 bytes is 1.5 KiB, shown with two decimals as "1.50KB".
        File cached = imageCache(1536);
        String apk = server.baseUrl() + "files/teacher-1.0.2.apk";
        // A saved update URL, plus setting info loaded from the server into its singleton before
        // the screen is built, makes the screen show the version and the update icon.
        PrefsUtils.saveString("update_app_url", apk);
        SettingInfoBean.getInstance().putData(new Gson().fromJson(
                get("middle_school/setting", PrefsUtils.getString(PrefsUtils.tokenKey)).get("data"), SettingInfoBean.class));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.1", text(setting, R.id.setting_version_new));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_version_icon).getVisibility());
        TextView size = setting.findViewById(R.id.setting_cache_number);
        assertEquals("1.50KB", size.getText().toString());

        // With an update URL saved, tapping the version enqueues exactly one download.
        click(setting, R.id.setting_version);
        DownloadManager downloads = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // Clearing asks for confirmation. After the file is deleted, the clock is advanced so that
        // the size label is refreshed and reads "0B".
        click(setting, R.id.setting_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        TestSupport.waitFor(() -> !cached.exists());
        TestSupport.advance(3000);
        assertEquals("0B", size.getText().toString());

        // Help opens the web screen with the manual's title and the URL from setting info.
        click(setting, R.id.setting_help);
        Intent help = shadowOf(setting).getNextStartedActivity();
        assertEquals(MeXueWebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("教师使用手册", help.getStringExtra("PARAMETER_TITLE"));
        assertEquals(server.baseUrl() + "files/teacher-manual.pdf", help.getStringExtra("PARAMETER_URL"));
    }

    @Test
    public void logoutEndsTheTokenAndReturnsToLogin() throws Exception {
        TestSupport.loginAs("13800000002");
        String token = PrefsUtils.getString(PrefsUtils.tokenKey);
        // A second screen left open checks that logout finishes other activities, not only
        // settings.
        ClassManagerActivity other = Robolectric.buildActivity(ClassManagerActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_logout);
        TestSupport.waitFor(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextName(setting));
        assertTrue(other.isFinishing());
        // Logout clears the token and userId but keeps the remembered account, so the next login
        // screen can prefill it.
        assertEquals("", PrefsUtils.getString(PrefsUtils.tokenKey));
        assertEquals("", PrefsUtils.getString(PrefsUtils.userIdKey));
        assertEquals("13800000002", PrefsUtils.getString("remember_username"));
        // The old token is now refused by the server with the code the network layer treats as an
        // expired session.
        assertEquals("90004", get("middle_school/info", token).get("code").getAsString());
    }

    @Test
    public void wrongSmsCodeAndShortPasswordAreRefused() throws Exception {
        TestSupport.loginAs("13800000002");
        // The SMS screen is built directly for a known phone, so its checks can run without the
        // account security screen.
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class,
                ModifyPwdActivity.newIntentWithPhone(RuntimeEnvironment.getApplication(), "13800000002", 0)).setup().get();
        EditText code = modify.findViewById(R.id.verify_login_code_edit);
        // A code typed before one was requested is refused with please_getcode.
        code.setText("000000");
        click(modify, R.id.verify_login_next_btn);
        assertEquals(modify.getString(R.string.please_getcode), toast());
        click(modify, R.id.verify_login_get_code_btn);
        TestSupport.waitFor(() -> server.lastSmsCode("13800000002") != null);
        // Picks whichever of the two codes differs from the one sent, so the server has to refuse
        // it.
        code.setText(server.lastSmsCode("13800000002").equals("000000") ? "111111" : "000000");
        click(modify, R.id.verify_login_next_btn);
        TestSupport.waitFor(() -> modify.getString(R.string.please_input_right_code).equals(toast()));
        assertNull(TestSupport.nextName(modify));

        // The new password screen is built with the phone and the sent code, and a five-character
        // password is refused locally.
        SetNewLoginPwdActivity newPwd = Robolectric.buildActivity(SetNewLoginPwdActivity.class,
                SetNewLoginPwdActivity.newIntent(modify, "13800000002", server.lastSmsCode("13800000002"))).setup().get();
        TestSupport.type(newPwd, R.id.set_pwd_edit, "12345");
        click(newPwd, R.id.new_pwd_commit);
        assertEquals(newPwd.getString(R.string.pwd_not_less_than), toast());
        assertFalse(newPwd.isFinishing());
    }

    @Test
    public void keypadTakesSixDigitsDeletesAndClearsOnAWrongPassword() throws Exception {
        TestSupport.loginAs("13800000003");
        // With these flags the keypad checks the digits against the server and forwards them on
        // success.
        Intent intent = SetNewSignaturePwdActivity.newIntent(RuntimeEnvironment.getApplication(), false, false, true);
        SetNewSignaturePwdActivity keypad = Robolectric.buildActivity(SetNewSignaturePwdActivity.class, intent).setup().get();
        // '<' deletes the last digit, so "12<" leaves one box filled.
        type(keypad, "12<");
        assertEquals("1_____", boxes(keypad));
        // The sixth digit sends the password at once. A wrong one gives the error toast and
        // empties all six boxes, and nothing opens.
        type(keypad, "99999");
        assertEquals("199999", boxes(keypad));
        TestSupport.waitFor(() -> "签名密码错误".equals(toast()));
        assertEquals("______", boxes(keypad));
        assertNull(TestSupport.nextName(keypad));
        // A seventh digit is ignored once six are in, and the correct password closes the pad and
        // forwards the digits.
        type(keypad, "1234567");
        assertEquals("123456", boxes(keypad));
        TestSupport.waitFor(keypad::isFinishing);
        assertEquals("123456", shadowOf(keypad).getNextStartedActivity().getStringExtra("signaturePwd"));
    }

    @Test
    public void mySignatureRoutesByWhatIsSet() throws Exception {
        // This teacher already has a signature, so the entry opens MySignature with refresh false.
        MineFragment mine = mineTab("13800000003");
        mine.getView().findViewById(R.id.mine_sign).performClick();
        TestSupport.waitFor(() -> shadowOf(mine.getActivity()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(MySignatureActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("refresh", true));

        // clearUserData drops the first login before the second teacher logs in.
        PrefsUtils.clearUserData();
        TestSupport.loginAs("13800000002");
        // Sets a signature password for this teacher directly on the server.
        Request set = new Request.Builder().url(server.baseUrl() + "middle_school/mobile/eva/sign/password?password=123456")
                .header("token", PrefsUtils.getString(PrefsUtils.tokenKey)).put(RequestBody.create(null, new byte[0])).build();
        new OkHttpClient().newCall(set).execute().close();
        // This teacher has a password but no signature, so the entry opens the keypad to check the
        // password and then go on to draw.
        MineFragment other = mineTab("13800000002");
        other.getView().findViewById(R.id.mine_sign).performClick();
        TestSupport.waitFor(() -> shadowOf(other.getActivity()).peekNextStartedActivity() != null);
        intent = shadowOf(other.getActivity()).getNextStartedActivity();
        assertEquals(SetNewSignaturePwdActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("isSetting", true));
        assertTrue(intent.getBooleanExtra("isJumpToSignature", false));
    }

    @Test
    public void cacheSizeIsShownInItsUnitAndNoUpdateSaysLatest() throws Exception {
        TestSupport.loginAs("13800000002");
        // Each size is paired with its expected label. 1023 bytes stays in bytes, and 5 MiB is
        // shown as "5.00MB". The loop builds a new settings screen after each file so the size is
        // read afresh.
        String[] expected = {"1023B", "5.00MB"};
        long[] sizes = {1023, 5 * 1024 * 1024};
        SettingActivity setting = null;
        for (int i = 0; i < sizes.length; i++) {
            imageCache(sizes[i]);
            setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(expected[i], text(setting, R.id.setting_cache_number));
        }
        // No update URL is saved in this test, so the update icon is gone and tapping the version
        // only says the app is up to date.
        assertEquals(View.GONE, setting.findViewById(R.id.setting_version_icon).getVisibility());
        click(setting, R.id.setting_version);
        assertEquals(setting.getString(R.string.already_new_version), toast());
    }
}
