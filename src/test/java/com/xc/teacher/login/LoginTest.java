/*
 * Drives the login screens through Robolectric against a fresh server from TestSupport, covering
 * password login, input checks, SMS codes with a countdown, the image-captcha step, first-login
 * phone verification, password reset and the expired-session notice. Each test builds its activity
 * with setup(), types and taps through the TestSupport helpers, and then waits on toasts or
 * started activities, because server answers arrive asynchronously. Valid codes are always read
 * back from the server with lastSmsCode or lastKaptchaText, so no test depends on a fixed code.
 * Prefs and the AppState singleton carry the saved login from one screen to the next within a
 * test.
 */
package com.xc.teacher.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.TestSupport;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.dialog.VerifyDialog;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.login.activity.ResetPwdActivity;
import com.xc.teacher.login.activity.SetNewPwdActivity;
import com.xc.teacher.login.activity.VerifyPhoneActivity;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.AppState;
import com.xc.teacher.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.xc.teacher.TestSupport.click;
import static com.xc.teacher.TestSupport.text;
import static com.xc.teacher.TestSupport.toast;
import static com.xc.teacher.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS code with captcha fallback, first-login phone check, reset, expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The server each test talks to, kept so a test can read back the SMS codes and captcha text
     * it issued.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        // A fresh server for every test resets the accounts, the sent codes and the saved prefs
        // that earlier tests changed.
        server = TestSupport.freshServer();
        // AppState is a process-wide singleton that outlives each test. Starting every test with
        // the notice marked as confirmed stops a notice left unconfirmed by an earlier test from
        // blocking the one the expiry test expects.
        AppState.getInstance().pastDueConfirmed = true;
    }

    /**
     * Resolves an app string resource, so assertions compare against the app's own text rather
     * than a copy of it.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * setup() runs the activity through create, start and resume, so its views and listeners are
     * live. A null intent is a plain start; the expiry test passes the past_due intent instead.
     */
    private static LoginActivity login(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Opens a plain login screen and fills both fields, leaving the login button for the caller to
     * tap.
     */
    private static LoginActivity typedLogin(String account, String password) {
        LoginActivity login = login(null);
        type(login, R.id.login_user_name, account);
        type(login, R.id.login_password, password);
        return login;
    }

    /** Taps the get-code button and waits for a new sent toast (the last test's may still be the latest). */
    private static void sendCode(Activity a, int getCodeBtn) {
        // The count is taken before the tap. The wait needs both a newer toast and the success
        // text, so a failed send makes the wait time out instead of passing.
        int shown = ShadowToast.shownToastCount();
        click(a, getCodeBtn);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown
                && str(R.string.get_verifycode_success).equals(toast()));
    }

    /** Six digits that are not the code last sent to the phone. */
    private String wrongCode(String phone) {
        // The test needs this code to be non-null and to start with a digit, because the next line
        // does arithmetic on its first character.
        String code = server.lastSmsCode(phone);
        // Only the first digit changes, by adding 1 modulo 10, so the result keeps six digits and
        // always differs from the sent code. For example, "905123" becomes "005123".
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    @Test
    public void passwordLoginShowsTheServersRefusalOrSavesTheLoginAndOpensMain() {
        // The wrong password comes first: the refusal is the server's own message shown as a
        // toast, no next screen starts and login stays open.
        LoginActivity login = typedLogin("13800000002", "654321");
        click(login, R.id.login_btn);
        TestSupport.waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(TestSupport.nextName(login));
        assertFalse(login.isFinishing());

        // Only the password is retyped; the account field keeps what typedLogin put there.
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_btn);
        TestSupport.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), TestSupport.nextName(login));
        // The server's token has to be both stored on its own and inside the saved loginInfo.
        String token = PrefsUtils.getString("token");
        assertFalse(token.isEmpty());
        assertTrue(PrefsUtils.getString("loginInfo").contains(token));
        // userId comes from the server's answer for this account, not from what was typed.
        assertEquals("t2", PrefsUtils.getString("userId"));
        // Only the account is remembered. remember_password stays empty even after a successful
        // login, and isAutomatic is switched on.
        assertEquals("13800000002", PrefsUtils.getString("remember_username"));
        assertEquals("", PrefsUtils.getString("remember_password"));
        assertTrue(PrefsUtils.getBoolean("isAutomatic", false));
        // the next start fills the account in; the password is kept nowhere on the device
        LoginActivity next = login(null);
        assertEquals("13800000002", text(next, R.id.login_user_name));
        assertEquals("", text(next, R.id.login_password));
    }

    @Test
    public void loginScreenChecksItsInput() {
        // With the password empty the button reports itself not clickable, yet a tap still reaches
        // its handler, which toasts the reason. Each step below checks both the flag and the
        // toast.
        LoginActivity login = typedLogin("13800000002", "");
        View button = login.findViewById(R.id.login_btn);
        assertFalse(button.isClickable());
        click(button);
        assertEquals(str(R.string.user_name_and_pwd_not_null), toast());
        // Five characters are still too short, so the password needs at least six.
        type(login, R.id.login_password, "12345");
        assertFalse(button.isClickable());
        click(button);
        assertEquals(str(R.string.pwd_not_less_than), toast());
        // A five-character account also keeps the button off, and six characters turn it on, so
        // both fields need at least six characters.
        type(login, R.id.login_user_name, "12345");
        type(login, R.id.login_password, "123456");
        assertFalse(button.isClickable());
        type(login, R.id.login_user_name, "123456");
        assertTrue(button.isClickable());

        // The password starts masked, and each tap on select_btn toggles the masking.
        EditText password = login.findViewById(R.id.login_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.select_btn);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.select_btn);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // code mode: the get-code button and the phone pattern
        click(login, R.id.use_code_btn);
        // Switching to code mode shows the code layout in place of the password layout.
        assertEquals(View.VISIBLE, login.findViewById(R.id.user_code_layout).getVisibility());
        View getCode = login.findViewById(R.id.login_get_code_btn);
        click(getCode);
        assertEquals(str(R.string.please_input_phone), toast());
        // A number that fails the phone pattern keeps get-code off. The spaced form on the next
        // line is accepted, so spaces inside the number are tolerated.
        type(login, R.id.login_user_phone, "12800000002");
        assertFalse(getCode.isClickable());
        click(getCode);
        assertEquals(str(R.string.please_input_right_phone), toast());
        type(login, R.id.login_user_phone, "138 0000 0002");
        assertTrue(getCode.isClickable());
        // Typing a code before any was requested is refused locally with please_get_code.
        type(login, R.id.login_code_edit, "123456");
        click(button);
        assertEquals(str(R.string.please_get_code), toast());
        // Back in code mode returns to the password layout instead of closing the screen. The
        // looper is idled so that posted work runs before the layout is checked.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.use_pwd_layout).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeIsSentWithACountdownAndCodeLoginSaysItIsUnavailable() {
        LoginActivity login = login(null);
        click(login, R.id.use_code_btn);
        type(login, R.id.login_user_phone, "13800000002");
        sendCode(login, R.id.login_get_code_btn);
        // The code the server really sent, read before the clock moves.
        String code = server.lastSmsCode("13800000002");
        // One second after sending, the label shows a remaining count of 58 and the button stays
        // disabled until the countdown ends.
        TestSupport.advance(1000);
        assertEquals("重试（58）", text(login, R.id.login_get_code_btn));
        assertFalse(login.findViewById(R.id.login_get_code_btn).isClickable());

        // Even the correct code is refused: code login answers with its unavailable toast at once,
        // shows no loading indicator, and starts nothing once pending work settles.
        type(login, R.id.login_code_edit, code);
        click(login, R.id.login_btn);
        assertEquals("验证码登录暂无法使用，请使用密码进行登录", toast());
        assertFalse(login.isLoadingShowing());
        TestSupport.settle();
        assertNull(TestSupport.nextName(login));

        // Sixty more seconds end the countdown, which restores the re-get label and makes the
        // button tappable again.
        TestSupport.advance(60000);
        assertEquals(str(R.string.anew_get_code), text(login, R.id.login_get_code_btn));
        assertTrue(login.findViewById(R.id.login_get_code_btn).isClickable());
    }

    @Test
    public void aSecondCodeWithinAMinuteGoesThroughTheImageCaptcha() {
        // The reset screen comes up with the phone already filled, so get-code works without
        // typing.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                ResetPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "13800000002")).setup().get();
        sendCode(reset, R.id.reset_pwd_get_code_btn);
        String code = server.lastSmsCode("13800000002");
        // The clock is moved past the countdown so the button can be tapped again. The second
        // request then opens VerifyDialog instead of sending at once.
        TestSupport.advance(61000);
        click(reset, R.id.reset_pwd_get_code_btn);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerifyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first captcha image has to be loaded before a new one is requested.
        ImageView image = dialog.findViewById(R.id.verify_image);
        Drawable first = image.getDrawable();
        assertNotNull(first);
        // next_btn fetches a new image. The wait compares drawable identity, so any replacement
        // ends it.
        click(dialog.findViewById(R.id.next_btn));
        TestSupport.waitFor(() -> image.getDrawable() != first);
        // Confirming with an empty captcha is refused with a toast, and the dialog stays open.
        click(dialog.findViewById(R.id.confirm_btn));
        assertEquals(str(R.string.please_fill_in_the_verification_code), toast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.verify_code)).setText(server.lastKaptchaText());
        click(dialog.findViewById(R.id.confirm_btn));
        // A correct captcha closes the dialog. The wait then expects a newer SMS code, which
        // relies on the new code differing from the first one.
        assertFalse(dialog.isShowing());
        TestSupport.waitFor(() -> !code.equals(server.lastSmsCode("13800000002")));
    }

    @Test
    public void firstLoginVerifiesThePhoneThenLogsInAndClosesLogin() {
        // For this account the server answers that the phone must be verified first. The app shows
        // that answer as a toast and opens VerifyPhoneActivity with the account as the phone
        // number.
        LoginActivity login = typedLogin("13800000004", "123456");
        click(login, R.id.login_btn);
        TestSupport.waitFor(() -> "首次登录请验证手机号".equals(toast()));
        VerifyPhoneActivity verify = TestSupport.next(login, VerifyPhoneActivity.class);
        assertEquals("13800000004", text(verify, R.id.verify_login_phone_edit));

        // A real code from the server moves the flow on to Main.
        sendCode(verify, R.id.verify_login_get_code_btn);
        type(verify, R.id.verify_login_code_edit, server.lastSmsCode("13800000004"));
        click(verify, R.id.verify_login_next_btn);
        TestSupport.waitFor(verify::isFinishing);
        assertEquals(MainActivity.class.getName(), TestSupport.nextName(verify));
        // Verification closes the login screen behind it as well as itself.
        assertTrue(login.isFinishing());
        // The same session data is saved as after a password login, and the password is still not
        // remembered.
        assertFalse(PrefsUtils.getString("token").isEmpty());
        assertEquals("t4", PrefsUtils.getString("userId"));
        assertEquals("13800000004", PrefsUtils.getString("remember_username"));
        assertEquals("", PrefsUtils.getString("remember_password"));
    }

    @Test
    public void firstLoginScreenChecksItsInput() {
        // The screen is built directly from its newIntent so that its checks can be driven without
        // a login first.
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, VerifyPhoneActivity.newIntent(
                RuntimeEnvironment.getApplication(), "t4", "13800000004", "123456")).setup().get();
        View next = verify.findViewById(R.id.verify_login_next_btn);
        // An empty code gives its own toast, and a five-digit code gives please_input_right_code.
        click(next);
        assertEquals(str(R.string.user_name_or_code_is_not_null), toast());
        type(verify, R.id.verify_login_code_edit, "12345");
        assertFalse(next.isClickable());
        click(next);
        assertEquals(str(R.string.please_input_right_code), toast());
        // Six digits enable the button, but with no code requested the tap answers please_getcode.
        type(verify, R.id.verify_login_code_edit, "123456");
        assertTrue(next.isClickable());
        click(next);
        assertEquals(str(R.string.please_getcode), toast());

        // A code that differs from the sent one comes back from the server as
        // please_input_right_code, and the screen stays open.
        sendCode(verify, R.id.verify_login_get_code_btn);
        type(verify, R.id.verify_login_code_edit, wrongCode("13800000004"));
        click(next);
        TestSupport.waitFor(() -> str(R.string.please_input_right_code).equals(toast()));
        assertFalse(verify.isFinishing());

        // With an empty first argument, the screen refuses with account_error before it checks for
        // a requested code.
        verify = Robolectric.buildActivity(VerifyPhoneActivity.class, VerifyPhoneActivity.newIntent(
                RuntimeEnvironment.getApplication(), "", "13800000004", "123456")).setup().get();
        type(verify, R.id.verify_login_code_edit, "123456");
        click(verify, R.id.verify_login_next_btn);
        assertEquals(str(R.string.account_error), toast());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndLoginOpensWithTheNewOne() {
        // Forgot-password carries the typed account into the reset screen's phone field.
        LoginActivity login = typedLogin("13800000002", "");
        click(login, R.id.forget_password_btn);
        ResetPwdActivity reset = TestSupport.next(login, ResetPwdActivity.class);
        assertEquals("13800000002", text(reset, R.id.reset_pwd_phone_edit));
        sendCode(reset, R.id.reset_pwd_get_code_btn);
        type(reset, R.id.reset_pwd_code_edit, server.lastSmsCode("13800000002"));
        // the queue of intents for a result also holds the plain start of this screen
        while (shadowOf(reset).getNextStartedActivityForResult() != null) {
        }
        // Next starts SetNewPwdActivity for a result once the server accepts the code.
        click(reset, R.id.reset_pwd_next_btn);
        TestSupport.waitFor(() -> shadowOf(reset).peekNextStartedActivityForResult() != null);
        // Robolectric does not launch started activities, so the test takes the for-result entry
        // and builds the screen from its intent. It also pops the plain start queue so that later
        // next lookups do not see this start.
        ShadowActivity.IntentForResult forResult = shadowOf(reset).getNextStartedActivityForResult();
        shadowOf(reset).getNextStartedActivity();
        SetNewPwdActivity setPwd = Robolectric.buildActivity(SetNewPwdActivity.class, forResult.intent).setup().get();

        // Six characters pass the local check. After the commit the app toasts success and opens
        // login filled with the account and the new password.
        type(setPwd, R.id.set_pwd_edit, "abc123");
        click(setPwd, R.id.new_pwd_commit);
        TestSupport.waitFor(() -> shadowOf(setPwd).peekNextStartedActivity() != null);
        assertEquals("修改密码成功!", toast());
        LoginActivity again = TestSupport.next(setPwd, LoginActivity.class);
        assertEquals("13800000002", text(again, R.id.login_user_name));
        assertEquals("abc123", text(again, R.id.login_password));
        // Logging in with the new password reaches Main, which shows the server accepted the
        // change.
        click(again, R.id.login_btn);
        TestSupport.waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), TestSupport.nextName(again));

        // back on the reset screen the code is spent
        setPwd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // SetNewPwd's result is handed back to the reset screen by hand, using the same request
        // intent. The reset screen then resets its get-code label and asks for a new code, because
        // the old one is spent.
        shadowOf(reset).receiveResult(forResult.intent, shadowOf(setPwd).getResultCode(), shadowOf(setPwd).getResultIntent());
        assertEquals(str(R.string.anew_get_code), text(reset, R.id.reset_pwd_get_code_btn));
        click(reset, R.id.reset_pwd_next_btn);
        assertEquals(str(R.string.reget_code), toast());
    }

    @Test
    public void resetScreensCheckTheirInput() {
        // An empty phone leaves get-code and next both to their local checks.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                ResetPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        View next = reset.findViewById(R.id.reset_pwd_next_btn);
        View getCode = reset.findViewById(R.id.reset_pwd_get_code_btn);
        click(getCode);
        assertEquals(str(R.string.please_input_phone), toast());
        click(next);
        assertEquals(str(R.string.user_name_or_code_is_not_null), toast());
        // A twelve-digit phone and a six-digit code keep both buttons off, and next names the
        // phone as the fault.
        type(reset, R.id.reset_pwd_phone_edit, "138000000021");
        type(reset, R.id.reset_pwd_code_edit, "123456");
        assertFalse(getCode.isClickable());
        assertFalse(next.isClickable());
        click(next);
        assertEquals(str(R.string.please_input_right_phone), toast());
        type(reset, R.id.reset_pwd_phone_edit, "13800000002");
        // A five-digit code is refused locally before anything is asked of the server.
        type(reset, R.id.reset_pwd_code_edit, "12345");
        click(next);
        assertEquals(str(R.string.please_input_right_code), toast());
        // A well-formed code with none requested gives please_getcode.
        type(reset, R.id.reset_pwd_code_edit, "123456");
        assertTrue(next.isClickable());
        click(next);
        assertEquals(str(R.string.please_getcode), toast());
        // A wrong code after a real send is refused by the server, and no next screen opens.
        sendCode(reset, R.id.reset_pwd_get_code_btn);
        type(reset, R.id.reset_pwd_code_edit, wrongCode("13800000002"));
        click(next);
        TestSupport.waitFor(() -> str(R.string.please_input_right_code).equals(toast()));
        assertNull(TestSupport.nextName(reset));

        // The new-password screen is built directly with a phone and "1" as its arguments.
        SetNewPwdActivity setPwd = Robolectric.buildActivity(SetNewPwdActivity.class,
                SetNewPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "13800000002", "1")).setup().get();
        View commit = setPwd.findViewById(R.id.new_pwd_commit);
        // An empty password, then five characters, are refused; six characters enable commit.
        click(commit);
        assertEquals(str(R.string.please_input_new_pwd), toast());
        type(setPwd, R.id.set_pwd_edit, "abc12");
        assertFalse(commit.isClickable());
        click(commit);
        assertEquals(str(R.string.pwd_not_less_than), toast());
        type(setPwd, R.id.set_pwd_edit, "abc123");
        assertTrue(commit.isClickable());
        // With an empty phone, a valid password is still refused with user_name_error.
        setPwd = Robolectric.buildActivity(SetNewPwdActivity.class,
                SetNewPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "", "1")).setup().get();
        type(setPwd, R.id.set_pwd_edit, "abc123");
        click(setPwd, R.id.new_pwd_commit);
        assertEquals(str(R.string.user_name_error), toast());
    }

    @Test
    public void anExpiredSessionLogsOutAndReopensLoginWithTheNotice() throws Exception {
        // A saved session whose token the server rejects, so the first call Main makes comes back
        // as expired.
        TestSupport.loginAs("13800000002");
        PrefsUtils.saveString("token", "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The login restart is started from the application context, not from Main, so the test
        // watches the application's queue.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The restart carries past_due, and the token and userId are already cleared.
        assertTrue(intent.getBooleanExtra("past_due", false));
        assertEquals("", PrefsUtils.getString("token"));
        assertEquals("", PrefsUtils.getString("userId"));

        // Login opened with that intent shows a RemindDialog titled with the logoff notice. The
        // dialog has no visible cancel button, so confirming is the only way out.
        login(intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RemindDialog && dialog.isShowing());
        assertEquals(str(R.string.Logoff_notification), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNotEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        // a second expired answer does not stack another notice until this one is confirmed
        login(intent);
        // The latest dialog is still the same instance, so no second notice was shown.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // Confirming closes the notice and marks it confirmed in AppState.
        click(dialog.findViewById(R.id.sure_btn));
        assertFalse(dialog.isShowing());
        assertTrue(AppState.getInstance().pastDueConfirmed);
    }
}
