/*
 * Takes the new login password after ModifyPwdActivity has verified the SMS code. The phone and
 * code arrive in the intent and are sent with the typed password to ResetPasswordPresenter. A text
 * watcher keeps the confirm button enabled only for passwords of 6 or more characters, and the eye
 * button toggles masking. On success the screen closes both itself and ModifyPwdActivity; leaving
 * with back instead returns RESULT_OK, so ModifyPwdActivity demands a new code.
 */
package com.xc.teacher.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.view.ResetPasswordView;
import com.xc.teacher.login.presenter.ResetPasswordPresenter;
import com.xc.teacher.utils.ActivityStack;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.widget.CleanEditTextNormal;
import com.xc.teacher.widget.PhoneEditText;

/**
 * 修改登录密码
 */
public class SetNewLoginPwdActivity extends BaseActivity implements ResetPasswordView {

    @BindView(R.id.set_pwd_edit)
    CleanEditTextNormal newPwdEdit;
    @BindView(R.id.select_btn)
    ImageView selectPwdBtn;
    @BindView(R.id.new_pwd_commit)
    Button confirmBtn;

    Context context;
    ResetPasswordPresenter presenter;
    String phone;
    String code;
    String newPwd;
    /**
     * Starts false, so the first togglePwdVisibility call in initViews masks the field.
     */
    private boolean pwdVisible = false;

    /**
     * 传入手机号和验证码
     */
    public static Intent newIntent(Context context, String phone, String code) {
        // The keys must match the ones read in initViews.
        Intent intent = new Intent(context, SetNewLoginPwdActivity.class);
        intent.putExtra("phoneStr", phone);
        intent.putExtra("codeStr", code);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pwd);
        context = this;
        presenter = new ResetPasswordPresenter(this);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.modify_login_pwd);
        phone = getIntent().getStringExtra("phoneStr");
        code = getIntent().getStringExtra("codeStr");
        newPwdEdit.addTextChangedListener(pwdWatcher);
        updateConfirmButton();
        // Applies the masked state and the closed-eye icon before any tap.
        togglePwdVisibility();
    }

    @Override @OnClick({R.id.new_pwd_commit, R.id.select_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()) {
            case R.id.new_pwd_commit:
                // checkInput shows its own toast and fills newPwd.
                if(!checkInput()) {
                    hideLoading();
                    return;
                }
                showLoading();
                // code is the one ModifyPwdActivity validated, and it is sent again together with
                // the phone.
                presenter.resetPassword(phone, code, newPwd);
                break;
            case R.id.select_btn:
                // The flag flips first and is then applied, so the icon and the masking always
                // follow it.
                pwdVisible = !pwdVisible;
                togglePwdVisibility();
                break;
        }
    }

    /**
     * Checks the intent's phone first and then the password with spaces removed. An empty password
     * fails, and a 5-character one is refused while 6 passes.
     */
    private boolean checkInput() {
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.user_name_error);
            return false;
        }
        newPwd = PhoneEditText.removeSpaces(newPwdEdit.getText());
        if(TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast(getString(R.string.please_input_new_pwd));
            return false;
        }
        if(newPwd.length() < 6) {
            ToastUtils.showToast(getString(R.string.pwd_not_less_than));
            return false;
        }
        return true;
    }

    private void togglePwdVisibility() {
        //切换显示方式后把光标移到文本末尾
        int end = newPwdEdit.getText().length();
        if(pwdVisible) {
            newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            selectPwdBtn.setImageResource(R.mipmap.open_eye_icon);
        } else {
            newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            selectPwdBtn.setImageResource(R.mipmap.close_eye_icon);
        }
        if(end > 0) {
            newPwdEdit.setSelection(end);
        }
    }

    TextWatcher pwdWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    /**
     * Uses the same 6-character rule as checkInput, so the button is clickable only when the
     * length check can pass.
     */
    private void updateConfirmButton() {
        String password = PhoneEditText.removeSpaces(newPwdEdit.getText());
        if(TextUtils.isEmpty(password)) {
            confirmBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
            confirmBtn.setClickable(false);
        } else {
            if(password.length() >= 6) {
                confirmBtn.setBackgroundResource(R.mipmap.default_btn_back);
                confirmBtn.setClickable(true);
            } else {
                confirmBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                confirmBtn.setClickable(false);
            }
        }
    }

    @Override public void onResetSuccess() {
        hideLoading();
        PrefsUtils.saveString("remember_password", ""); // the password is not kept on the device (this clears one kept before)
        ToastUtils.showToast("修改密码成功!");
        //关闭修改密码页面
        ActivityStack.getInstance().finishActivity(ModifyPwdActivity.class);
        // No result is set on this path, and ModifyPwdActivity has already been finished through
        // ActivityStack just above.
        finish();
    }

    /**
     * The toolbar back and the hardware back key both return RESULT_OK with an empty intent.
     * ModifyPwdActivity reads that as a spent code and resets its get-code button.
     */
    @Override protected void onBackClick() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume the key, so the default back handling does not run as well.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override protected void onDestroy() {
        presenter.disposeAll();
        super.onDestroy();
    }
}
