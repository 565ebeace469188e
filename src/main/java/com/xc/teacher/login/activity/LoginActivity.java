/*
 * Drives the login screen in two modes, password and SMS code, switching which input layout is
 * shown and enabling the login and get-code buttons only when the current input passes checks. A
 * tap on login runs validateInput, which copies the space-stripped fields into the account, phone,
 * password and code fields that LoginPresenter.login, onLoginResult and saveLoginInfo later read.
 * Getting a code goes through VerifyCodePresenter: first a request without a captcha, then an
 * image captcha dialog when the server asks for one, then a 60-second countdown that locks the
 * get-code button. Server replies come back through the LoginView and VerifyCodeView callbacks.
 */
package com.xc.teacher.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xc.teacher.R;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.dialog.VerifyDialog;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.bean.VerifyCodeBean;
import com.xc.teacher.login.presenter.LoginPresenter;
import com.xc.teacher.login.presenter.VerifyCodePresenter;
import com.xc.teacher.login.view.LoginView;
import com.xc.teacher.login.view.VerifyCodeView;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.utils.AppState;
import com.xc.teacher.utils.PhoneUtils;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.widget.CleanEditText;
import com.xc.teacher.widget.CleanEditTextNormal;
import com.xc.teacher.widget.PhoneEditText;

/**
 * Description: 登录 and 发送验证码
 */
public class LoginActivity extends BaseActivity implements LoginView, VerifyCodeView {

    Context context;
    LoginPresenter loginPresenter;
    VerifyCodePresenter verifyPresenter;

    @BindView(R.id.user_pwd_btn)
    TextView usePwdBtn;//使用密码登录
    @BindView(R.id.login_btn)
    Button loginBtn;//登录按钮

    @BindView(R.id.select_btn)
    ImageView selectPwdBtn;//选择密码
    @BindView(R.id.login_get_code_btn)
    TextView getCodeBtn;//获取验证码

    @BindView(R.id.use_pwd_layout)
    RelativeLayout pwdLayout;
    @BindView(R.id.user_code_layout)
    RelativeLayout codeLayout;

    @BindView(R.id.login_user_name)
    CleanEditText userNameEdit;
    @BindView(R.id.login_user_phone)
    CleanEditText userPhoneEdit;
    @BindView(R.id.login_password)
    CleanEditTextNormal pwdEdit;
    @BindView(R.id.login_code_edit)
    EditText codeEdit;

    VerifyDialog captchaDialog;

    /**
     * Chooses the mode read by updateLoginMode, validateInput, updateLoginButton and onKeyDown;
     * the screen starts in password mode.
     */
    private boolean usePassword = true;//是否使用密码登录
    private boolean passwordVisible = false;//是否显示密码
    /**
     * While true, updateGetCodeButton leaves the get-code button alone, so text changes cannot
     * re-enable it mid-countdown; set in onVerifyCodeResult and cleared by setGetCodeText.
     */
    private boolean countingDown = false;//是否在倒计时中
    /**
     * Turned into milliseconds in onVerifyCodeResult: 60 * 1000 + 50 = 60050 ms.
     */
    private int countdownSeconds = 60;//倒计时：60秒

    private CodeCountdownTimer resendTimer;

    String phone;//手机号
    String password;//密码
    /**
     * Read once from the past_due extra in initViews; showPastDueDialog clears it when the dialog
     * is shown.
     */
    boolean pastDue;//账号是否过期
    /**
     * Request code checked in onActivityResult, where a matching RESULT_OK marks the sent code as
     * expired.
     */
    final int setPwdRequestCode = 101;

    /**
     * Filled by validateInput before each login; account is also set in onResume from the
     * userNameStr extra, and saveLoginInfo stores it as the remembered username.
     */
    String code,account;
    /**
     * Set in onActivityResult and cleared after a successful send.
     */
    boolean codeExpired = false;//验证码是否过期
    /**
     * Becomes true after a successful send; validateInput refuses code mode until then.
     */
    boolean codeSent = false;//验证码是否发送

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    //回到登录界面，预填账号和密码
    public static Intent newIntentWithCredentials(Context context, String userName, String userPwd) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("userNameStr", userName);
        intent.putExtra("userPwdStr", userPwd);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        context = this;

        // Both presenters keep this activity as their view and are disposed in onDestroy.
        loginPresenter = new LoginPresenter(this);
        verifyPresenter = new VerifyCodePresenter(this);

        initViews();
    }

    private void initViews() {
        hideTitleView(true);
        // Runs before the listeners and prefill so the layouts and the login button start in the
        // password-mode state.
        updateLoginMode();

        // The watchers are attached before the remembered values are set below, so each setText
        // re-runs updateLoginButton and the button matches the prefilled text.
        userNameEdit.addTextChangedListener(textWatcher);
        userPhoneEdit.addTextChangedListener(textWatcher);
        pwdEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        userPhoneEdit.setInputCompleteListener(() -> focusCodeEdit());

        initCaptchaDialog();
        // passwordVisible starts false, so this masks the password field and shows the closed-eye
        // icon.
        togglePasswordVisibility();

        // Username kept by saveLoginInfo after an earlier successful login; saveLoginInfo writes
        // an empty string for the password key.
        userNameEdit.setText(PrefsUtils.getStringOrDefault("remember_username", ""));
        pwdEdit.setText(PrefsUtils.getStringOrDefault("remember_password", ""));

        pastDue = getIntent().getBooleanExtra("past_due", false);
    }

    private void focusCodeEdit() {
        if (codeEdit != null) {
            codeEdit.requestFocus();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume, which runs after this, read the new
        // userNameStr and userPwdStr extras instead of those from the first launch.
        setIntent(intent);
        getIntent().putExtras(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        //预填账号密码
        account = getIntent().getStringExtra("userNameStr");
        password = getIntent().getStringExtra("userPwdStr");
        if (!TextUtils.isEmpty(account)) {
            userNameEdit.setText(account);
            if (!TextUtils.isEmpty(password)) {
                pwdEdit.setText(password);
            } else {
                pwdEdit.setText("");
            }
        }
        if (userNameEdit.getText().length() > 0) {
            userNameEdit.setSelection(userNameEdit.getText().length());
        }
        // Called on every resume, but the flag clearing inside makes the dialog appear once per
        // flag pair.
        showPastDueDialog();
    }

    // 显示过期提示
    private void showPastDueDialog() {

        // Shows only when both flags are set, and clears both before showing, so later onResume
        // calls do not show it again until the flags are set once more.
        if (AppState.getInstance().pastDueConfirmed && pastDue) {
            pastDue = false;
            AppState.getInstance().pastDueConfirmed = false;
            new RemindDialog(this, view -> onPastDueDialogClick(view))
                    .setTitleText(R.string.Logoff_notification)
                    .setContent(R.string.info_past_deu_hint)
                    .setCancelText("")
                    .setCancelOnTouchOutside(false)
                    .show();
        }

    }

    private void onPastDueDialogClick(View view) {
        // Only the sure button changes the flags; any other click leaves them as they are.
        if (view.getId() == R.id.sure_btn) {
            pastDue = false;
            AppState.getInstance().pastDueConfirmed = true;
        }
    }

    private void initCaptchaDialog() {
        // Confirm sends the typed captcha with a new SMS request; next fetches a fresh image in
        // mode 1, which replaces the picture in the open dialog instead of opening it again.
        captchaDialog = new VerifyDialog(this);
        captchaDialog.setConfirmListener(code -> onCaptchaEntered(code));
        captchaDialog.setNextListener(() -> requestCaptcha());
    }

    private void onCaptchaEntered(String smsVerifyCode) {
        // An empty captcha keeps the dialog open and shows a toast; otherwise the SMS request goes
        // out with the captcha and the dialog closes.
        if (TextUtils.isEmpty(smsVerifyCode)) {
            ToastUtils.showToast(R.string.please_fill_in_the_verification_code);
        } else {
            //2.短信验证码
            requestSmsCode(smsVerifyCode);//get code with captcha
            captchaDialog.dismiss();
        }
    }

    private void requestCaptcha() {//刷新图形验证码
        verifyPresenter.loadKaptcha(1);
    }

    @Override
    @OnClick({R.id.user_pwd_btn, R.id.use_code_btn, R.id.login_btn,
            R.id.login_get_code_btn, R.id.select_btn, R.id.forget_password_btn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_pwd_btn://Password login 密码登录
                usePassword = true;
                updateLoginMode();
                break;
            case R.id.use_code_btn://Verification code login 验证码登录
                usePassword = false;
                updateLoginMode();
                break;
            case R.id.login_btn://登录
                // Loading is shown before validation, so every early return below must hide it
                // again.
                showLoading();
                hideKeyboard(this);
                if (!validateInput()) {
                    hideLoading();
                    return;
                }
                if (usePassword) {
                    // account and password were just refreshed by validateInput; the reply comes
                    // back in onLoginResult.
                    loginPresenter.login(account, password);
                } else {
                    if (codeExpired) {
                        ToastUtils.showToast(R.string.reget_code);
                        hideLoading();
                        return;
                    }
                    ToastUtils.showToast("验证码登录暂无法使用，请使用密码进行登录");
                    hideLoading();
                }
                break;
            case R.id.select_btn:
                //是否看得见密码
                passwordVisible = !passwordVisible;
                togglePasswordVisibility();
                break;
            case R.id.forget_password_btn://忘记密码
                // Opens the reset screen prefilled with the username as typed, spaces removed.
                Intent intent = ResetPwdActivity.createIntent(context, PhoneEditText.removeSpaces(userNameEdit.getText()));
                startActivity(intent);
                break;
            case R.id.login_get_code_btn:
                // The first request carries an empty captcha; if the server answers with code
                // 1000, onVerifyCodeResult opens the captcha dialog, whose confirm calls this
                // method again with the typed captcha.
                requestSmsCode("");
                break;
            default:
                break;
        }
    }

    private void requestSmsCode(String captcha) {
        // Only a non-empty number that PhoneUtils.isPhoneNumber accepts is sent; loading is shown
        // only when the request actually goes out, and onVerifyCodeResult hides it.
        String phoneStr = PhoneEditText.removeSpaces(userPhoneEdit.getText());
        if (!TextUtils.isEmpty(phoneStr)) {
            if (!PhoneUtils.isPhoneNumber(phoneStr)) {
                ToastUtils.showToast(getString(R.string.please_input_right_phone));
                return;
            }
            showLoading();
            verifyPresenter.sendSmsCode("1", phoneStr, captcha);
        } else {
            ToastUtils.showToast(getString(R.string.please_input_phone));
        }
    }

    //用户名和密码，不能为空，密码不能少于6位
    private boolean validateInput() {
        // Stores the space-stripped values in the fields that the login call, onLoginResult and
        // saveLoginInfo read afterwards.
        account = PhoneEditText.removeSpaces(userNameEdit.getText());
        phone = PhoneEditText.removeSpaces(userPhoneEdit.getText());
        password = PhoneEditText.removeSpaces(pwdEdit.getText());
        code = PhoneEditText.removeSpaces(codeEdit.getText());

        if (usePassword) {//密码登录
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                ToastUtils.showToast(getString(R.string.user_name_and_pwd_not_null));
                return false;
            }else if (password.length() < 6) {//密码少于6位的
                ToastUtils.showToast(getString(R.string.pwd_not_less_than));
                return false;
            }
        } else {//验证码登录
            // Code mode requires, in this order: a sent code, then both phone and code present, a
            // valid phone, and a code of at least 6 characters.
            if (!codeSent) {//未发送验证码，提醒获取验证码
                ToastUtils.showToast(R.string.please_get_code);
                return false;
            }
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                ToastUtils.showToast(getString(R.string.user_name_and_pwd_not_null));
                return false;
            } else if (!PhoneUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast(getString(R.string.please_input_right_phone));
                return false;
            } else if (code.length() < 6) {
                ToastUtils.showToast(getString(R.string.please_input_right_code));
                return false;
            }
        }
        return true;
    }

    private void updateLoginMode() {
        if (usePassword) {
            //使用密码登录
            pwdLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
        } else {
            //验证码登录
            pwdLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
        }
        // Re-checks the login button for the newly chosen mode, since the two modes look at
        // different fields.
        updateLoginButton();
    }

    //是否看得见密码
    private void togglePasswordVisibility() {
        // The length is read before the transformation is swapped so the cursor can be put back at
        // the end afterwards; an empty field gets no setSelection call.
        int editPwdLen = pwdEdit.getText().length();
        if (passwordVisible) {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            selectPwdBtn.setImageResource(R.mipmap.open_eye_icon);
        } else {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            selectPwdBtn.setImageResource(R.mipmap.close_eye_icon);
        }
        if (editPwdLen > 0) {
            pwdEdit.setSelection(editPwdLen);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in the four watched fields rechecks both buttons.
            updateLoginButton();
        }
    };

    private void updateLoginButton() {//输入改变返回
        String account = PhoneEditText.removeSpaces(userNameEdit.getText());
        String phone = PhoneEditText.removeSpaces(userPhoneEdit.getText());
        String password = PhoneEditText.removeSpaces(pwdEdit.getText());
        String code = PhoneEditText.removeSpaces(codeEdit.getText());

        // Stricter than validateInput: the button also needs an account of at least 6 characters,
        // so account "12345" with password "abcdef" stays disabled.
        if (usePassword) {//密码登录    不为空 && 不少于6位
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                loginBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                loginBtn.setClickable(false);
            } else if (password.length() >= 6 && account.length() >= 6) {
                loginBtn.setBackgroundResource(R.mipmap.default_btn_back);
                loginBtn.setClickable(true);
            } else {
                loginBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                loginBtn.setClickable(false);
            }
        } else {//验证码登录
            // Code mode enables the button only for a non-empty code of at least 6 characters
            // together with a phone that PhoneUtils.isPhoneNumber accepts.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                loginBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                loginBtn.setClickable(false);
            } else if (code.length() < 6 || !PhoneUtils.isPhoneNumber(phone)) {
                loginBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                loginBtn.setClickable(false);
            } else {
                loginBtn.setBackgroundResource(R.mipmap.default_btn_back);
                loginBtn.setClickable(true);
            }
        }

        // The get-code button is rechecked on every input change, but updateGetCodeButton skips it
        // during a countdown.
        updateGetCodeButton();
    }

    private void setGetCodeText(String text) {
        // Clears countingDown before updateGetCodeButton, so the button is re-evaluated from the
        // phone number instead of staying locked.
        countingDown = false;
        getCodeBtn.setText(text);
        updateGetCodeButton();
    }

    private void updateGetCodeButton() {
        if (countingDown) {//正在倒计时
            return;
        }
        String phone = PhoneEditText.removeSpaces(userPhoneEdit.getText());
        // The get-code button is enabled only for a non-empty number that PhoneUtils.isPhoneNumber
        // accepts.
        if (TextUtils.isEmpty(phone) || !PhoneUtils.isPhoneNumber(phone)) {
            getCodeBtn.setBackgroundResource(R.drawable.get_code_retry_btn_shape);
            getCodeBtn.setTextColor(getResources().getColor(R.color.rgbaeb3c0));
            getCodeBtn.setClickable(false);
        } else {
            getCodeBtn.setBackgroundResource(R.drawable.get_verification_code_btn_shape);
            getCodeBtn.setTextColor(getResources().getColor(R.color.rgb545dff));
            getCodeBtn.setClickable(true);
        }
    }

    private void saveLoginInfo(LoginBean loginBean) {
        // Token and user id go under their own keys, while the whole LoginBean is also kept as
        // JSON under loginInfo; remember_username gets the account that validateInput filled.
        String loginInfo = new Gson().toJson(loginBean);
        PrefsUtils.saveString(PrefsUtils.tokenKey, loginBean.getToken());
        PrefsUtils.saveString(PrefsUtils.userIdKey, loginBean.getUserId());
        PrefsUtils.saveString("remember_username", account);
        PrefsUtils.saveString("remember_password", ""); // the password is not kept on the device (this clears one kept before)
        PrefsUtils.saveBoolean("isAutomatic", Boolean.valueOf(true));
        PrefsUtils.saveString("loginInfo", loginInfo);
    }

    @Override
    public void onLoginResult(Response<LoginBean> loginBeanResponse) {
        // Only code "0" saves the session and opens MainActivity; loading is not hidden on this
        // path because the activity finishes.
        if ("0".equals(loginBeanResponse.getCode())) {
            // 登录成功，跳转到首页
            saveLoginInfo(loginBeanResponse.getData());
            goToMain();
        } else if ("10005".equals(loginBeanResponse.getCode())) {
            hideLoading();
            ToastUtils.showToast(loginBeanResponse.getMsg());
            //跳转到验证手机界面
            //传入userId account password

            String userId = loginBeanResponse.getData().getUserId();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(userId)) {
                return;
            }
            startActivity(VerifyPhoneActivity.newIntent(context, userId, account, password));
        } else {
            hideLoading();
            ToastUtils.showToast(loginBeanResponse.getMsg());
        }
    }

    @Override
    public void onVerifyCodeResult(Response<VerifyCodeBean> verifyCodeBeanResponse) {
        // Loading is hidden for every outcome, including the captcha case.
        hideLoading();
        if ("0".equals(verifyCodeBeanResponse.getCode())) {
            if (verifyCodeBeanResponse.getData().isResult()) {
                ToastUtils.showToast(R.string.get_verifycode_success);
                codeSent = true;
                resendTimer = new CodeCountdownTimer(countdownSeconds * 1000 + 50, 1000);
                resendTimer.start();
                // countingDown is set right after start so that watcher-driven calls to
                // updateGetCodeButton cannot re-enable the button; onTick keeps it disabled and
                // onFinish restores it.
                countingDown = true;
                codeExpired = false;
            } else {
                ToastUtils.showToast(R.string.get_verifycode_fail);
            }
        } else if ("1000".equals(verifyCodeBeanResponse.getCode())) {//需要图形验证码
            //读取图形验证码，并弹框
            verifyPresenter.loadKaptcha(0);
        } else {
            handleError(verifyCodeBeanResponse.getCode(), verifyCodeBeanResponse.getMsg());
        }
    }

    /**
     * Locks the get-code button while counting and shows the seconds left; onFinish hands the
     * button back through setGetCodeText.
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setGetCodeText(getString(R.string.anew_get_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setBackgroundResource(R.drawable.get_code_retry_btn_shape);
            getCodeBtn.setTextColor(getResources().getColor(R.color.rgbaeb3c0));
            getCodeBtn.setClickable(false);
            //显示剩余秒数，如 重试（59）
            int subSeconds = (int) (millisUntilFinished / 1000 - 1);
            if (subSeconds <= 0) {
                subSeconds = 0;
            }
            String text = "重试（" + subSeconds +"）";
            getCodeBtn.setText(text);
        }
    }

    @Override
    public void showCaptcha(Bitmap bitmap) {
        if (captchaDialog != null) {
            // Both captcha callbacks clear the old typed text; only showCaptcha opens the dialog,
            // so a refresh from the dialog's next button swaps the image in place.
            captchaDialog.clearCode();
            captchaDialog.setCaptcha(bitmap);
            captchaDialog.show();
        }
    }

    @Override
    public void updateCaptcha(Bitmap bitmap) {
        if (captchaDialog != null) {
            captchaDialog.clearCode();
            captchaDialog.setCaptcha(bitmap);
        }
    }

    @Override
    public void onValidCodeResult(ValidCodeBean validCodeBean) {
        //has no effect
    }

    private void goToMain() {
        Intent intent = MainActivity.newIntent(context);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests and cancelling the timer stops replies and ticks from
        // touching views after destroy.
        loginPresenter.disposeAll();
        verifyPresenter.disposeAll();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In code mode, back switches to password mode through the same click path instead of
        // leaving the screen; in password mode it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!usePassword) {
                usePwdBtn.performClick();//回到密码登录输入界面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 101 marks the sent code as expired, unlocks the get-code button
        // with the retry text and stops any running countdown.
        if (resultCode == Activity.RESULT_OK && requestCode == setPwdRequestCode) {
            codeExpired = true;//验证码已失效
            setGetCodeText(getString(R.string.anew_get_code));
            if (resendTimer != null) {
                resendTimer.cancel();
            }
        }
    }
}
