/*
 * Collects the new password for the reset flow and submits it together with the phone number and
 * SMS code handed over in the intent. A watcher keeps the confirm button enabled only when the
 * input has at least 6 characters after spaces are stripped, and the eye button toggles masking.
 * Confirm sends phone, code and password to a ResetPasswordPresenter, whose success callback opens
 * the login screen with the new credentials. Leaving by either back path returns RESULT_OK to the
 * caller, which then requires a fresh code.
 */
package com.xc.teacher.login.activity;

import android.app.Activity;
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
import com.xc.teacher.login.presenter.ResetPasswordPresenter;
import com.xc.teacher.login.view.ResetPasswordView;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.widget.CleanEditTextNormal;
import com.xc.teacher.widget.PhoneEditText;

public class SetNewPwdActivity extends BaseActivity implements ResetPasswordView {
    @BindView(R.id.set_pwd_edit)
    CleanEditTextNormal newPwdEdit;
    @BindView(R.id.select_btn)
    ImageView selectPwdBtn;
    @BindView(R.id.new_pwd_commit)
    Button confirmBtn;

    String phone;
    String code;
    /**
     * Set only by validateInput, so it holds the value actually submitted when onResetSuccess
     * passes it on.
     */
    String newPwd;

    Context context;

    /*密码是否可见*/
    private boolean isSeePwd = false;

    ResetPasswordPresenter presenter;

    /**
     * The extra keys must match the ones read in initViews.
     */
    public static Intent createIntent(Context context, String phone,String code){
        Intent intent = new Intent(context,SetNewPwdActivity.class);
        intent.putExtra("phoneStr",phone);
        intent.putExtra("codeStr",code);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pwd);
        context = this;
        presenter = new ResetPasswordPresenter(this);
        initViews();
    }

    private void initViews(){
        setTitle(R.string.update_pwd);
        phone = getIntent().getStringExtra("phoneStr");
        code = getIntent().getStringExtra("codeStr");
        newPwdEdit.addTextChangedListener(textWatcher);
        updateConfirmButton();
        // Called once while isSeePwd is false, so the field starts masked with the closed-eye
        // icon.
        togglePasswordVisibility();
    }

    @Override
    @OnClick({R.id.new_pwd_commit,R.id.select_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.new_pwd_commit:
                boolean ret = validateInput();
                if(!ret){
                    hideLoading();
                    return;
                }
                showLoading();
                presenter.resetPassword(phone, code, newPwd);
                break;
            case R.id.select_btn:
                // Flips the flag before applying it, so each tap alternates between shown and
                // masked.
                isSeePwd = !isSeePwd;
                togglePasswordVisibility();
                break;
        }
    }

    private boolean validateInput(){
        // An empty phone means the extra was missing; this check comes first so no request goes
        // out without it.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast(R.string.user_name_error);
            return false;
        }
        // Spaces are stripped before the length check, so "abc 12" becomes "abc12", five
        // characters, and is rejected.
        newPwd = PhoneEditText.removeSpaces(newPwdEdit.getText());
        if(TextUtils.isEmpty(newPwd)){
            ToastUtils.showToast(getString(R.string.please_input_new_pwd));
            return false;
        }
        if(newPwd.length()<6){
            ToastUtils.showToast(getString(R.string.pwd_not_less_than));
            return false;
        }
        return true;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            updateConfirmButton();
        }
    };

    private void togglePasswordVisibility(){
        // The length is read before the transformation is switched so the cursor can be put back
        // at the end; with empty text no selection is set.
        int count = newPwdEdit.getText().length();
        if(isSeePwd){
            newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
            selectPwdBtn.setImageResource(R.mipmap.open_eye_icon);
        }else{
            newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
            selectPwdBtn.setImageResource(R.mipmap.close_eye_icon);
        }
        if(count>0){
            newPwdEdit.setSelection(count);
        }
    }

    private void updateConfirmButton(){
        String str = PhoneEditText.removeSpaces(newPwdEdit.getText());
        if (TextUtils.isEmpty(str)) {
            confirmBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
            confirmBtn.setClickable(false);
        } else {
            if (str.length() >= 6) {
                confirmBtn.setBackgroundResource(R.mipmap.default_btn_back);
                confirmBtn.setClickable(true);
            } else {
                confirmBtn.setBackgroundResource(R.mipmap.default_btn_back_no_click);
                confirmBtn.setClickable(false);
            }
        }
    }

    @Override
    public void onResetSuccess() {
        hideLoading();
        // The new password goes straight to the login screen; this screen is not finished here.
        startActivity(LoginActivity.newIntentWithCredentials(context,phone,newPwd));
        ToastUtils.showToast("修改密码成功!");
    }

    @Override
    protected void onBackClick() {
        // Returning OK tells the caller to mark its code as used and reset its countdown.
        setResult(Activity.RESULT_OK,new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the toolbar back action; returning true skips the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK,new Intent());
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.disposeAll();
        super.onDestroy();
    }
}
