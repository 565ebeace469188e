/*
 * Verifies the user's phone by SMS code before a password change. The phone from the launching
 * intent is shown, and the get-code button calls the presenter's sendSmsCode. A "1000" reply asks
 * for a captcha through VerifyDialog, whose confirmed text resends the request, while a successful
 * send starts a 60-second countdown that locks the button. The next button validates input and
 * calls validSmsCode; on success it opens the login-password or the signature-password screen
 * depending on jumpState. The flags hasRequestedCode, needRegetCode and isCounting gate these
 * steps, and a RESULT_OK return from the next screen forces a fresh code.
 */
package com.xc.teacher.personal.activity;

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

import com.xc.teacher.R;
import com.xc.teacher.dialog.VerifyDialog;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.view.VerifyCodeView;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.bean.VerifyCodeBean;
import com.xc.teacher.login.presenter.VerifyCodePresenter;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.utils.PhoneUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.widget.PhoneEditText;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements VerifyCodeView {

    /**
     * Its text is set once from the intent in initViews and is only read afterwards, by
     * sendVerifyCode and the button-state checks.
     */
    @BindView(R.id.verify_login_phone_edit)
    TextView phoneText;
    @BindView(R.id.verify_login_code_edit)
    EditText codeEdit;
    @BindView(R.id.verify_login_get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.verify_login_next_btn)
    Button nextBtn;
    @BindView(R.id.top_hint)
    TextView topHint;

    Context context;
    VerifyDialog captchaDialog;
    VerifyCodePresenter presenter;
    private CodeCountDownTimer codeTimer;
    /**
     * While true, updateCodeButton leaves the get-code button alone, so typing cannot re-enable it
     * mid-countdown; it is set after a successful send and cleared in resetCodeButton.
     */
    private boolean isCounting = false;
    /**
     * Turned into milliseconds in onVerifyCodeResult: 60 * 1000 + 50 = 60050 ms.
     */
    private int countdownSeconds = 60;

    /**
     * 用户手机号
     */
    String userPhone;

    /**
     * 验证码
     */
    String verifyCode;

    /**
     * 是否请求过验证码
     */
    boolean hasRequestedCode = false;

    /**
     * 是否需要重新获取验证码
     */
    boolean needRegetCode = false;

    /**
     * Shared by both follow-up screens; onActivityResult reacts only to results that carry this
     * code.
     */
    final int setPwdRequestCode = 101;

    /**
     * 跳转状态 0修改登录密码 其他修改签名密码
     */
    int jumpState=0;

    /**
     * The extra keys must match the ones read in initViews. A state of 0 leads to the
     * login-password screen and any other value to the signature-password screen.
     */
    public static Intent newIntentWithPhone(Context context,String phone,int state) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("userPhoneStr", phone);
        intent.putExtra("jumpState", state);
        return intent;
    }

    @Override @OnClick({R.id.verify_login_next_btn, R.id.verify_login_get_code_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()) {
            case R.id.verify_login_get_code_btn:
                // A plain tap sends an empty captcha; if the server answers "1000", the captcha
                // dialog is used and the request is repeated with its text.
                sendVerifyCode("");
                break;
            case R.id.verify_login_next_btn:
                hideKeyboard(this);
                // validateInput shows its own toast on failure and fills verifyCode on the way.
                if(!validateInput()) {
                    hideLoading();
                    return;
                }
                // Checked after the input, so a typed code is refused before any network call
                // unless a send has already succeeded.
                if(!hasRequestedCode) {
                    ToastUtils.showToast(R.string.please_getcode);
                    return;
                }
                // Set after a RESULT_OK return from the next screen: the code already used once
                // must be replaced by a new one.
                if(needRegetCode) {
                    ToastUtils.showToast(R.string.reget_code);
                    hideLoading();
                    return;
                }
                showLoading();
                // The same userPhone and verifyCode are later handed to SetNewLoginPwdActivity, so
                // they must stay unchanged until the result arrives.
                presenter.validSmsCode("1", userPhone, verifyCode);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone taken from the intent, not the displayed text, and the code with spaces
     * removed. The code needs at least 6 characters, and longer ones pass here.
     */
    private boolean validateInput() {
        verifyCode = PhoneEditText.removeSpaces(codeEdit.getText());
        if(TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(getString(R.string.user_name_or_code_is_not_null));
            return false;
        }
        if(!PhoneUtils.isPhoneNumber(userPhone)) {
            ToastUtils.showToast(getString(R.string.please_input_right_phone));
            return false;
        }
        if(verifyCode.length() < 6) {
            ToastUtils.showToast(getString(R.string.please_input_right_code));
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode(String inputCaptcha) {
        // Concatenating with "" turns the CharSequence into a String for the checks and the
        // request.
        String phoneStr = "" + phoneText.getText();
        if(!TextUtils.isEmpty(phoneStr)) {
            if(PhoneUtils.isPhoneNumber(phoneStr)) {
                showLoading();
                // Uses the displayed phone. inputCaptcha is empty on a plain tap and holds the
                // dialog's text after a captcha prompt.
                presenter.sendSmsCode("1", phoneStr, inputCaptcha);
            } else {
                ToastUtils.showToast(getString(R.string.please_input_right_phone));
            }
        } else {
            ToastUtils.showToast(getString(R.string.please_input_phone));
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        this.context = this;
        presenter = new VerifyCodePresenter(this);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.update_pwd);
        topHint.setVisibility(View.GONE);
        userPhone = getIntent().getStringExtra("userPhoneStr");
        jumpState=getIntent().getIntExtra("jumpState",0);
        // The listeners are attached before setText, so filling in the phone also runs
        // updateNextButton; the explicit call below covers an empty phone.
        phoneText.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        if(!TextUtils.isEmpty(userPhone)) {
            phoneText.setText("" + userPhone);
        }
        initCaptchaDialog();
        updateNextButton();
    }

    /**
     * Built once and reused: confirm resends the code with the typed captcha, and next requests a
     * new image.
     */
    private void initCaptchaDialog() {
        captchaDialog = new VerifyDialog(this);
        captchaDialog.setConfirmListener(this::onCaptchaInput);
        captchaDialog.setNextListener(this::refreshCaptcha);
    }

    private void onCaptchaInput(String captcha) {
        // An empty captcha keeps the dialog open and only shows a toast.
        if(TextUtils.isEmpty(captcha)) {
            ToastUtils.showToast(R.string.please_fill_in_the_verification_code);
        } else {
            sendVerifyCode(captcha);
            captchaDialog.dismiss();
        }
    }

    private void refreshCaptcha() {
        // Passes 1, unlike the 0 used when the server first demands a captcha.
        presenter.loadKaptcha(1);
    }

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
     * Enables next only for a valid phone and a code of at least 6 characters after spaces are
     * removed, matching validateInput. It then refreshes the get-code button, which depends on the
     * same phone text.
     */
    private void updateNextButton() {
        String phoneStr = "" + phoneText.getText();
        String codeStr = PhoneEditText.removeSpaces(codeEdit.getText());
        if(TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(codeStr)) {
            nextBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
            nextBtn.setClickable(false);
        } else {
            if(codeStr.length() >= 6 && PhoneUtils.isPhoneNumber(phoneStr)) {
                nextBtn.setBackgroundResource(R.mipmap.default_btn_back);
                nextBtn.setClickable(true);
            } else {
                nextBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                nextBtn.setClickable(false);
            }
        }
        updateCodeButton();
    }

    /**
     * @param resetText : 成为重新获取验证码
     */
    private void resetCodeButton(String resetText) {
        // Counting must end before updateCodeButton runs, otherwise that method leaves the button
        // locked.
        isCounting = false;
        getCodeBtn.setText(resetText);
        updateCodeButton();
    }

    /**
     * Does nothing while counting, so onTick keeps control of the button's look and clickability.
     */
    private void updateCodeButton() {
        if(!isCounting) {
            String phoneStr = "" + phoneText.getText();
            if(!TextUtils.isEmpty(phoneStr) && PhoneUtils.isPhoneNumber(phoneStr)) {
                getCodeBtn.setBackgroundResource(R.drawable.get_verification_code_btn_shape);
                getCodeBtn.setTextColor(getResources().getColor(R.color.rgb545dff));
                getCodeBtn.setClickable(true);
            } else {
                getCodeBtn.setBackgroundResource(R.drawable.get_code_retry_btn_shape);
                getCodeBtn.setTextColor(getResources().getColor(R.color.rgbaeb3c0));
                getCodeBtn.setClickable(false);
            }
        }
    }

    @Override public void onVerifyCodeResult(Response<VerifyCodeBean> response) {
        hideLoading();
        // Only code "0" with a true result counts as sent. It sets hasRequestedCode, clears
        // needRegetCode and starts a new countdown.
        if("0".equals(response.getCode())) {
            VerifyCodeBean data = response.getData();
            if(data.isResult()) {
                ToastUtils.showToast(R.string.get_verifycode_success);
                hasRequestedCode = true;
                // The first tick sees about 60050 ms, so onTick shows 60050 / 1000 - 1 = 59.
                codeTimer = new CodeCountDownTimer((countdownSeconds * 1000) + 50, 1000);
                codeTimer.start();
                isCounting = true;
                needRegetCode = false;
            } else {
                ToastUtils.showToast(R.string.get_verifycode_fail);
            }
        } else if("1000".equals(response.getCode())) {
            // The server requires a captcha, so a captcha image is requested for the dialog
            // instead of a code being sent.
            presenter.loadKaptcha(0);
        } else {
            // Any other code goes to the base class's error handling together with the server
            // message.
            handleError(response.getCode(), response.getMsg());
        }
    }

    @Override public void onValidCodeResult(ValidCodeBean bean) {
        hideLoading();
        if(bean.isResult()) {
            // jumpState 0 passes the verified phone and code on; other states open the signature
            // screen with fixed flags only.
            if (0 == jumpState){
                Intent intent = SetNewLoginPwdActivity.newIntent(context, userPhone, verifyCode);
                startActivityForResult(intent, setPwdRequestCode);
            } else {
                startActivityForResult(SetNewSignaturePwdActivity.newIntent(context,false,true,false),setPwdRequestCode);
            }
        } else {
            // A failed check after a return from the next screen asks for a new code instead of
            // blaming the typed one.
            if(needRegetCode) {
                ToastUtils.showToast(R.string.reget_code);
            } else {
                ToastUtils.showToast(getString(R.string.please_input_right_code));
            }
        }
    }

    @Override public void showCaptcha(Bitmap image) {
        // Clears any earlier typed text before the new image is shown.
        if(captchaDialog != null) {
            captchaDialog.clearCode();
            captchaDialog.setCaptcha(image);
            captchaDialog.show();
        }
    }

    /**
     * Swaps the image of an already open dialog without calling show again.
     */
    @Override public void updateCaptcha(Bitmap image) {
        if(captchaDialog != null) {
            captchaDialog.clearCode();
            captchaDialog.setCaptcha(image);
        }
    }

    @Override protected void onDestroy() {
        presenter.disposeAll();
        super.onDestroy();
        // Cancelling stops later ticks from touching the views of a destroyed activity.
        if(codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login-password screen returns RESULT_OK when it is left with back. The code is then
        // treated as spent, the button label is reset and the running countdown is stopped.
        if(resultCode == RESULT_OK && requestCode == setPwdRequestCode) {
            needRegetCode = true;
            resetCodeButton(getString(R.string.anew_get_code));
            if(codeTimer != null) {
                codeTimer.cancel();
            }
        }
    }

    /**
     * Ticks once a second, locking and relabelling the get-code button; onFinish restores it
     * through resetCodeButton.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onFinish() {
            resetCodeButton(getString(R.string.anew_get_code));
        }

        @Override public void onTick(long millisUntilFinished) {
            getCodeBtn.setBackgroundResource(R.drawable.get_code_retry_btn_shape);
            getCodeBtn.setTextColor(getResources().getColor(R.color.rgbaeb3c0));
            getCodeBtn.setClickable(false);
            // Shows one less than the whole seconds left; for example, 5400 ms gives 5 - 1 = 4,
            // and values below zero near the end are clamped to 0.
            int second = (int)((millisUntilFinished / 1000) - 1);
            if(second <= 0) {
                second = 0;
            }
            String text = "重试（" + second + "）";
            getCodeBtn.setText(text);
        }
    }

}
