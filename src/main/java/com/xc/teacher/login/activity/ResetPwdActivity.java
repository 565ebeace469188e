/*
 * Drives the first step of resetting a password: the user enters a phone number, requests an SMS
 * code, types it in and taps Next to have the code checked before moving to the new-password
 * screen. Clicks and text changes go to a VerifyCodePresenter, whose replies come back through the
 * VerifyCodeView callbacks; when the reply asks for a picture captcha, a VerifyDialog collects it
 * and repeats the code request. A ResendCountDownTimer blocks the get-code button for 60 seconds
 * after each successful send. codeRequested must be set before Next works, and codeResent, set
 * when the new-password screen returns OK, forces a fresh code.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.dialog.VerifyDialog;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.presenter.VerifyCodePresenter;
import com.xc.teacher.login.view.VerifyCodeView;
import com.xc.teacher.login.bean.ValidCodeBean;
import com.xc.teacher.login.bean.VerifyCodeBean;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.utils.PhoneUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.widget.CleanEditText;
import com.xc.teacher.widget.PhoneEditText;

public class ResetPwdActivity extends BaseActivity implements VerifyCodeView {
    @BindView(R.id.reset_pwd_phone_edit)
    CleanEditText phoneEdit;
    @BindView(R.id.reset_pwd_code_edit)
    EditText codeEdit;
    @BindView(R.id.reset_pwd_get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.reset_pwd_next_btn)
    Button nextBtn;

    /**
     * Filled by validateInput just before the validation request and reused when opening the next
     * screen, so both see the same space-stripped values.
     */
    String phone;
    String code;
    Context context;

    /**
     * While true, the get-code button's look belongs to the timer, and updateGetCodeButton leaves
     * it alone.
     */
    private boolean countingDown = false;
    private ResendCountDownTimer timer;
    private int countdownSeconds = 60;

    VerifyDialog captchaDialog;

    VerifyCodePresenter presenter;
    /**
     * Set by the first successful send; Next is refused until then.
     */
    boolean codeRequested = false;
    /**
     * Set when the new-password screen returns RESULT_OK and cleared by the next successful send,
     * so a code already used once must be replaced before Next proceeds again.
     */
    boolean codeResent = false;

    /**
     * A compile-time constant, so it can serve as a case label in onActivityResult.
     */
    final int setPwdRequestCode = 101;

    /**
     * The extra key must match the one read in initViews.
     */
    public static Intent createIntent(Context context, String userPhoneStr){
        Intent intent = new Intent(context,ResetPwdActivity.class);
        intent.putExtra("userPhoneStr",userPhoneStr);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        context = this;
        presenter = new VerifyCodePresenter(this);
        initViews();
    }

    private void initViews(){
        setTitle(R.string.find_pwd);
        phone = getIntent().getStringExtra("userPhoneStr");
        // Both fields share one watcher, so any edit re-evaluates both buttons.
        phoneEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        phoneEdit.setInputCompleteListener(this::focusCodeEdit);
        // Setting the prefilled number fires the watcher; the explicit update below still covers
        // the case where no number is passed in.
        if(!TextUtils.isEmpty(phone)){
            phoneEdit.setText(phone+"");
        }
        initCaptchaDialog();
        updateNextButton();
    }

    private void focusCodeEdit() {
        if (codeEdit != null) {
            codeEdit.requestFocus();
        }
    }

    /** 初始化验证码弹窗 */
    private void initCaptchaDialog() {
        captchaDialog = new VerifyDialog(this);
        captchaDialog.setConfirmListener(this::onCaptchaEntered);
        captchaDialog.setNextListener(this::requestCaptcha);
    }

    /** 验证码输入完成回调 */
    private void onCaptchaEntered(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.please_fill_in_the_verification_code);
        } else {
            sendCode(code);
            captchaDialog.dismiss();
        }
    }

    /** 重新请求验证码 */
    private void requestCaptcha() {
        presenter.loadKaptcha(1);
    }

    @Override
    @OnClick({R.id.reset_pwd_next_btn,R.id.reset_pwd_get_code_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            //下一步
            case R.id.reset_pwd_next_btn:
                hideKeyboard(this);
                // Input is re-read and checked here because validateInput also stores phone and
                // code for the request below.
                boolean ret = validateInput();
                if(!ret){
                    hideLoading();
                    return;
                }
                if(!codeRequested){
                    ToastUtils.showToast(R.string.please_getcode);
                    return;
                }
                if(codeResent){
                    ToastUtils.showToast(R.string.reget_code);
                    hideLoading();
                    return;
                }
                showLoading();
                presenter.validSmsCode("1", phone, code);
                break;
            //获取验证码
            case R.id.reset_pwd_get_code_btn:
                // A plain tap sends an empty captcha; a captcha is added only from the dialog.
                sendCode("");
                break;
        }
    }

    /**
     * Checks run in order: both fields non-empty, phone format, then a code of at least 6
     * characters; the first failure shows its toast and returns false. Spaces are removed first,
     * so a code typed as "123 45" becomes "12345", length 5, and is rejected.
     */
    private boolean validateInput(){
        phone = PhoneEditText.removeSpaces(phoneEdit.getText());
        code = PhoneEditText.removeSpaces(codeEdit.getText());
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)){
            ToastUtils.showToast(getString(R.string.user_name_or_code_is_not_null));
            return false;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(getString(R.string.please_input_right_phone));
            return false;
        }
        if(code.length()<6){
            ToastUtils.showToast(getString(R.string.please_input_right_code));
            return false;
        }
        return true;
    }

    /**
     * 请求验证码
     * 根据输入的手机号和可选的kaptcha发送短信验证码
     */
    private void sendCode(String kaptcha){
        // Reads the field directly rather than the phone member, so a captcha retry uses whatever
        // number is currently typed.
        String phone = PhoneEditText.removeSpaces(phoneEdit.getText());
        if (!TextUtils.isEmpty(phone)) {
            if (PhoneUtils.isPhoneNumber(phone)) {
                showLoading();
                presenter.sendSmsCode("1", phone, kaptcha);
            } else {
                ToastUtils.showToast(getString(R.string.please_input_right_phone));
            }
        } else {
            ToastUtils.showToast(getString(R.string.please_input_phone));
        }
    }

    /**
     * 监听手机号和验证码的改变
     * 更新下一步按钮和获取验证码按钮状态
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButton();
        }
    };

    /**
     * 更新下一步按钮的可用状态
     */
    private void updateNextButton(){
        String phone = PhoneEditText.removeSpaces(phoneEdit.getText());
        String code = PhoneEditText.removeSpaces(codeEdit.getText());
        // Mirrors validateInput without toasts: the button looks and acts clickable only when the
        // phone is valid and the code has at least 6 characters.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            nextBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
            nextBtn.setClickable(false);
        } else {
            if ((code.length() >= 6) && PhoneUtils.isPhoneNumber(phone)) {
                nextBtn.setBackgroundResource(R.mipmap.default_btn_back);
                nextBtn.setClickable(true);
            } else {
                nextBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                nextBtn.setClickable(false);
            }
        }
        // Called last so phone edits also refresh the get-code button.
        updateGetCodeButton();
    }

    /** 重置获取验证码按钮的状态 */
    private void resetCodeButton(String text) {
        // The flag is cleared before the update so updateGetCodeButton can restore the style from
        // the current phone number.
        countingDown = false;
        getCodeBtn.setText(text);
        updateGetCodeButton();
    }

    /** 根据手机号格式更新获取验证码按钮的激活状态（未倒计时时有效） */
    private void updateGetCodeButton() {
        if (!countingDown) {
            String phone = PhoneEditText.removeSpaces(phoneEdit.getText());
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
    }

    @Override
    public void onVerifyCodeResult(Response<VerifyCodeBean> result) {
        hideLoading();
        // A "0" code with a true result starts the countdown; "0" with a false result only reports
        // failure; "1000" asks the presenter for a captcha instead of showing an error; any other
        // code goes to handleError.
        if("0".equals(result.getCode())){
            if(result.getData().isResult()){
                ToastUtils.showToast(R.string.get_verifycode_success);
                codeRequested = true;
                // 60 seconds become 60050 ms with a 1 s interval, so the first tick computes 60050
                // / 1000 - 1 = 59 and a tick near 1050 ms shows 0.
                timer = new ResendCountDownTimer(countdownSeconds*1000 + 50, 1000);
                timer.start();
                // Set once the timer is running, so text changes during the countdown do not
                // re-enable the get-code button.
                countingDown = true;
                codeResent = false;
                return;
            }
            ToastUtils.showToast(R.string.get_verifycode_fail);
        }else if("1000".equals(result.getCode())){
            presenter.loadKaptcha(0);
        }else{
            handleError(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onValidCodeResult(ValidCodeBean validCodeBean) {
        hideLoading();
        // On success the phone and code checked here are passed on, and the request code lets
        // onActivityResult react when that screen closes.
        if(validCodeBean.isResult()){
            startActivityForResult(SetNewPwdActivity.createIntent(context,phone, code),setPwdRequestCode);
        }else{
            if(codeResent){
                ToastUtils.showToast(R.string.reget_code);
            }else{
                ToastUtils.showToast(getString(R.string.please_input_right_code));
            }
        }
    }

    @Override
    public void showCaptcha(Bitmap bitmap) {
        // Clears any earlier entry before showing the new image.
        if (captchaDialog != null) {
            captchaDialog.clearCode();
            captchaDialog.setCaptcha(bitmap);
            captchaDialog.show();
        }
    }

    @Override
    public void updateCaptcha(Bitmap bitmap) {
        // Unlike showCaptcha, this only swaps the image and clears the entry without calling show.
        if (captchaDialog != null) {
            captchaDialog.clearCode();
            captchaDialog.setCaptcha(bitmap);
        }
    }

    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            resetCodeButton(getString(R.string.anew_get_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The disabled style is reapplied on every tick because updateGetCodeButton stops
            // touching the button while countingDown is true.
            getCodeBtn.setBackgroundResource(R.drawable.get_code_retry_btn_shape);
            getCodeBtn.setTextColor(getResources().getColor(R.color.rgbaeb3c0));
            getCodeBtn.setClickable(false);
            // One second is subtracted, so 5050 ms remaining shows 4; negative results are clamped
            // to 0.
            int sec = (int) (millisUntilFinished / 1000 - 1);
            if(sec<=0){
                sec = 0;
            }
            String text = "重试（" + sec + "）";
            getCodeBtn.setText(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, and both back paths of the new-password screen return OK.
        if(Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case setPwdRequestCode:
                    // The code is treated as used: Next is blocked and the countdown is cut short
                    // so a new code can be requested at once.
                    codeResent = true;
                    resetCodeButton(getString(R.string.anew_get_code));
                    if(timer!=null){
                        timer.cancel();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from touching views after the activity is gone.
        presenter.disposeAll();
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
