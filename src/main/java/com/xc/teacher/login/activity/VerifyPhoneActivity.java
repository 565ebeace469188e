/*
 * Runs the phone-verification step of a login: the user requests an SMS code for the phone passed
 * in the intent, enters it, and on "next" the code is checked and then a normal phone-and-password
 * login is made. Control moves through three presenters in a fixed order: verifyCodePresenter
 * sends the code (and may ask for an image captcha first), validCodePresenter checks the code, and
 * loginPresenter logs in. Each presenter reports back through a callback on this activity. The
 * timing and codeSent flags, and the VerifyCodeTimer, are shared between those callbacks and the
 * two button handlers.
 */
package com.xc.teacher.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xc.teacher.R;
import com.xc.teacher.dialog.VerifyDialog;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.view.FirstLoginView;
import com.xc.teacher.login.view.LoginView;
import com.xc.teacher.login.view.VerifyCodeView;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.bean.VerifyCodeBean;
import com.xc.teacher.login.presenter.FirstLoginPresenter;
import com.xc.teacher.login.presenter.LoginPresenter;
import com.xc.teacher.login.presenter.VerifyCodePresenter;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.utils.ActivityStack;
import com.xc.teacher.utils.PhoneUtils;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.widget.PhoneEditText;

/**
 * Serves as the view for all three presenters, so every network result arrives through the
 * callback methods below.
 */
public class VerifyPhoneActivity extends BaseActivity implements FirstLoginView, LoginView, VerifyCodeView {

    Context context;
    VerifyCodePresenter verifyCodePresenter;
    /**
     * Held as a FirstLoginPresenter even though the name says valid code; it sends the entered SMS
     * code for checking.
     */
    FirstLoginPresenter validCodePresenter;
    @BindView(R.id.verify_login_phone_edit)
    TextView phoneText;
    @BindView(R.id.verify_login_code_edit)
    EditText codeEdit;
    @BindView(R.id.verify_login_get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.verify_login_next_btn)
    Button nextBtn;
    LoginPresenter loginPresenter;
    String userId;
    String phone;
    String code;
    /**
     * Read from the intent and kept only in memory; it is used for the login once the SMS code is
     * accepted.
     */
    String password;
    VerifyDialog imageCodeDialog;
    private VerifyCodeTimer countDownTimer;
    /**
     * True while the resend countdown runs; while it is set, updateGetCodeButton leaves the
     * get-code button alone so onTick controls it.
     */
    private boolean timing = false;
    private int countdownSeconds = 60;
    /**
     * One watcher is shared by both text views, so any edit to either one refreshes the state of
     * both buttons.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };
    /**
     * Set only after the server confirms an SMS was sent and never cleared, so "next" is refused
     * until at least one code has been sent on this screen.
     */
    boolean codeSent = false;

    /**
     * Values are stored under the same keys that initData reads back, so the two must stay in
     * step.
     */
    public static Intent newIntent(Context packageContext, String user_id, String user_phone, String pwd) {
        Intent i = new Intent(packageContext, VerifyPhoneActivity.class);
        i.putExtra("userIdStr", user_id);
        i.putExtra("userPhoneStr", user_phone);
        i.putExtra("userPwdStr", pwd);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        context = this;
        verifyCodePresenter = new VerifyCodePresenter(this);
        validCodePresenter = new FirstLoginPresenter(this);
        loginPresenter = new LoginPresenter(this);
        initData();
    }

    /**
     * The listeners are attached before the phone text is set, so setting the text triggers the
     * first button refresh; updateNextButton is then called anyway for the case where no phone was
     * passed.
     */
    private void initData() {
        setTitle(R.string.verify_login);
        userId = getIntent().getStringExtra("userIdStr");
        phone = getIntent().getStringExtra("userPhoneStr");
        password = getIntent().getStringExtra("userPwdStr");

        phoneText.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        if (!TextUtils.isEmpty(phone)) {
            phoneText.setText("" + phone);
        }
        initDialog();
        updateNextButton();
    }

    private void initDialog() {
        imageCodeDialog = new VerifyDialog(this);
        // Confirming the dialog resends the SMS request with the typed image code; the "next"
        // action asks the presenter for a new image.
        imageCodeDialog.setConfirmListener(this::submitImageCode);
        imageCodeDialog.setNextListener(this::reloadImageCode);
    }

    /**
     * An empty image code keeps the dialog open with a toast; otherwise the request is sent and
     * the dialog closed.
     */
    private void submitImageCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(R.string.please_fill_in_the_verification_code);
        } else {
            sendVerifyCode(verifyCode);
            imageCodeDialog.dismiss();
        }
    }

    private void reloadImageCode() {
        verifyCodePresenter.loadKaptcha(1);
    }

    @Override
    @OnClick({R.id.verify_login_next_btn, R.id.verify_login_get_code_btn})
    public void onClick(View view) {
        // Validation runs again here even though the button is disabled on bad input, because the
        // intent values userId and phone are checked only here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.verify_login_next_btn:
                hideKeyboard(this);
                if (!checkInput()) {
                    hideLoading();
                    return;
                }
                if (!codeSent) {
                    ToastUtils.showToast(R.string.please_getcode);
                    return;
                }
                // The loading indicator stays up through both the code check and the login, and is
                // hidden only on failure or replaced by navigation.
                showLoading();
                validCodePresenter.firstLogin(userId, "2", phone, code);
                break;
            case R.id.verify_login_get_code_btn:
                // An empty image code makes the first request; the server may then answer that an
                // image captcha is needed.
                sendVerifyCode("");
                break;
        }
    }

    /**
     * Checks the phone from the intent, not the displayed text; the two match because phoneText is
     * filled from phone. Codes shorter than 6 characters after spaces are removed, such as "12 34
     * 5", are rejected.
     */
    private boolean checkInput() {
        code = PhoneEditText.removeSpaces(codeEdit.getText());
            if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(R.string.account_error);
            return false;
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.user_name_or_code_is_not_null));
            return false;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(getString(R.string.please_input_right_phone));
            return false;
        }
        if (code.length() < 6) {
            ToastUtils.showToast(getString(R.string.please_input_right_code));
            return false;
        }
        return true;
    }

    /**
     * Reads the phone from the displayed text, which is filled from the intent extra.
     */
    private void sendVerifyCode(String verifyCode) {
        String phoneStr = phoneText.getText() + "";
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.showToast(getString(R.string.please_input_phone));
            return;
        }
        if (PhoneUtils.isPhoneNumber(phoneStr)) {
            showLoading();
            verifyCodePresenter.sendSmsCode("2", phoneStr, verifyCode);
        } else {
            ToastUtils.showToast(getString(R.string.please_input_right_phone));
        }
    }

    /**
     * Uses the same rules as checkInput (phone valid, code at least 6 characters), so the button
     * becomes clickable only on input that will pass those checks.
     */
    private void updateNextButton() {
        String phoneStr = phoneText.getText() + "";
        String codeStr = PhoneEditText.removeSpaces(codeEdit.getText());
        if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(codeStr) || codeStr.length() < 6 || !PhoneUtils.isPhoneNumber(phoneStr)) {
            nextBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
            nextBtn.setClickable(false);
        } else {
            nextBtn.setBackgroundResource(R.mipmap.default_btn_back);
            nextBtn.setClickable(true);
        }
        updateGetCodeButton();
    }

    /**
     * Clears timing before the refresh, otherwise updateGetCodeButton would skip the update and
     * the button would stay disabled.
     */
    private void resetGetCodeButton(String tips) {
        timing = false;
        getCodeBtn.setText(tips);
        updateGetCodeButton();
    }

    private void updateGetCodeButton() {
        if (!timing) {
            String phoneStr = phoneText.getText() + "";
            if (TextUtils.isEmpty(phoneStr) || !PhoneUtils.isPhoneNumber(phoneStr)) {
                getCodeBtn.setBackgroundResource(R.drawable.get_code_retry_btn_shape);
                getCodeBtn.setTextColor(getResources().getColor(R.color.rgbaeb3c0));
                getCodeBtn.setClickable(false);
            } else {
                getCodeBtn.setBackgroundResource(R.drawable.get_verification_code_btn_shape);
                getCodeBtn.setTextColor(getResources().getColor(R.color.rgb545dff));
                getCodeBtn.setClickable(true);
            }
        }
    }

    @Override
    public void onVerifyCodeResult(Response<VerifyCodeBean> response) {
        hideLoading();
        if ("0".equals(response.getCode())) {
            if (response.getData().isResult()) {
                ToastUtils.showToast(R.string.get_verifycode_success);
                codeSent = true;
                // 60 * 1000 + 50 = 60050 ms. The first tick then shows 60050 / 1000 - 1 = 59;
                // without the extra 50 ms, a small delay would give 59999 / 1000 - 1 = 58.
                countDownTimer = new VerifyCodeTimer(countdownSeconds * 1000 + 50, 1000);
                countDownTimer.start();
                timing = true;
            } else {
                ToastUtils.showToast(R.string.get_verifycode_fail);
            }
        } else if ("1000".equals(response.getCode())) { // 需要图形验证码
            verifyCodePresenter.loadKaptcha(0);
        } else {
            handleError(response.getCode(), response.getMsg());
        }
    }

    /**
     * Reached both as FirstLoginView and VerifyCodeView, since both declare this method. A valid
     * code leads straight into the password login, which needs both phone and password from the
     * intent.
     */
    @Override
    public void onValidCodeResult(ValidCodeBean bean) {
        if (bean.isResult()) {
            // 登录
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                hideLoading();
                ToastUtils.showToast(R.string.account_error);
                return;
            }
            loginPresenter.login(phone, password);
        } else {
            hideLoading();
            ToastUtils.showToast(getString(R.string.please_input_right_code));
        }
    }

    /**
     * Resets any typed code and opens the dialog; updateCaptcha below only swaps the image in a
     * dialog that is already open.
     */
    @Override
    public void showCaptcha(Bitmap bitmap) {
        if (imageCodeDialog != null) {
            imageCodeDialog.clearCode();
            imageCodeDialog.setCaptcha(bitmap);
            imageCodeDialog.show();
        }
    }

    @Override
    public void updateCaptcha(Bitmap bitmap) {
        if (imageCodeDialog != null) {
            imageCodeDialog.clearCode();
            imageCodeDialog.setCaptcha(bitmap);
        }
    }

    @Override
    public void onLoginResult(Response<LoginBean> response) {
        if ("0".equals(response.getCode())) {
            saveLoginInfo(response.getData());
            goToMain();
        } else {
            hideLoading();
            ToastUtils.showToast(response.getMsg());
        }
    }

    /**
     * The whole LoginBean is also stored as JSON, next to separate keys for token and user id.
     */
    private void saveLoginInfo(LoginBean loginBean) {
        Gson gson = new Gson();
        String json = gson.toJson(loginBean);
        PrefsUtils.saveString(PrefsUtils.tokenKey, loginBean.getToken());
        PrefsUtils.saveString(PrefsUtils.userIdKey, loginBean.getUserId());
        PrefsUtils.saveString("remember_username", phone);
        PrefsUtils.saveString("remember_password", ""); // the password is not kept on the device (this clears one kept before)
        PrefsUtils.saveBoolean("isAutomatic", true); // 自动登录
        PrefsUtils.saveString("loginInfo", json);
    }

    private void goToMain() {
        // LoginActivity is closed first so that pressing back from the main screen does not return
        // to the login flow.
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        startActivity(MainActivity.newIntent(context));
        finish();
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching this activity's views after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        verifyCodePresenter.disposeAll();
        validCodePresenter.disposeAll();
        loginPresenter.disposeAll();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resetGetCodeButton(getString(R.string.anew_get_code));
        }

        /**
         * Disables the button again on every tick. Example: 30500 ms left gives 30 - 1 = 29; under
         * 1000 ms the value would be -1 and is clamped to 0.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setBackgroundResource(R.drawable.get_code_retry_btn_shape);
            getCodeBtn.setTextColor(getResources().getColor(R.color.rgbaeb3c0));
            getCodeBtn.setClickable(false);
            int second = (int) (millisUntilFinished / 1000 - 1);
            if (second <= 0) {
                second = 0;
            }
            String text = "重试（" + second + "）";
            getCodeBtn.setText(text);
        }
    }

}
