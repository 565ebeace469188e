/*
 * Wires the two password buttons of AccountSecurityActivity to its onClick through debouncing
 * listeners, and undoes that in unbind. findRequiredView fails when either id is absent from the
 * layout, so both buttons must exist.
 */
package com.xc.teacher.personal.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class AccountSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AccountSecurityActivity target;
    private View loginPwdButton;
    private View signaturePwdButton;

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View view) {
        super(target, view);
        this.target = target;
        View view1 = Utils.findRequiredView(view, R.id.login_pwd_btn, "method 'onClick'");
        loginPwdButton = view1;
        // The listener captures the constructor's target parameter, not the field, so it keeps the
        // activity reachable until unbind clears the listener.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.signature_pwd_btn, "method 'onClick'");
        signaturePwdButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the fields are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        loginPwdButton.setOnClickListener(null);
        loginPwdButton = null;
        signaturePwdButton.setOnClickListener(null);
        signaturePwdButton = null;
        super.unbind();
    }
}
