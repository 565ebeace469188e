/*
 * Account security screen whose two buttons open ModifyPwdActivity for the remembered username,
 * passing 1 for the signature password button and 0 for the login password button. The username is
 * read from preferences once in initView; if it is null or empty, either button only shows an
 * account error toast.
 */
package com.xc.teacher.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.ToastUtils;

public class AccountSecurityActivity extends BaseActivity {

    /**
     * Checked with TextUtils.isEmpty before each navigation, which covers both null and empty.
     */
    String username;

    Context context;

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountSecurityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        context = this;
        initView();
    }

    private void initView() {
        setTitle(R.string.mine_safety);
        username = PrefsUtils.getString("remember_username");
    }

    @OnClick({R.id.login_pwd_btn, R.id.signature_pwd_btn})
    @Override
    public void onClick(View view) {
        // super.onClick runs first, so any handling in BaseActivity happens before the switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.signature_pwd_btn:
                if (!TextUtils.isEmpty(username)) {
                    startActivity(ModifyPwdActivity.newIntentWithPhone(context, username, 1));
                } else {
                    ToastUtils.showToast(R.string.account_error);
                }
                break;
            case R.id.login_pwd_btn:
                if (!TextUtils.isEmpty(username)) {
                    startActivity(ModifyPwdActivity.newIntentWithPhone(context, username, 0));
                } else {
                    ToastUtils.showToast(R.string.account_error);
                }
                break;
        }
    }
}
