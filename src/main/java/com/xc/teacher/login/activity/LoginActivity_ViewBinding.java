/*
 * Connects a LoginActivity to its inflated layout. The constructor looks up each required view by
 * id, stores the typed ones in the activity's fields, and attaches a debounced click listener to
 * six clickable views, all of which forward to the activity's single onClick. unbind reverses
 * this: it nulls the activity fields, detaches the listeners and finally delegates to the base
 * binding. The constructor must run before unbind, and unbind can run only once, because a second
 * call finds target cleared and throws.
 */
package com.xc.teacher.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.CleanEditText;
import com.xc.teacher.widget.CleanEditTextNormal;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * A reference to each clickable view is kept so unbind can detach its listener; the two views
   * bound only for clicks have no activity field and are reachable only through these.
   */
  private View getCodeView;

  private View selectPwdView;

  private View loginView;

  private View usePwdView;

  private View forgetPwdView;

  private View useCodeView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Base-class bindings are set up before the login-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type, so a layout change fails here rather than as a
    // later null.
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.use_pwd_layout, "field 'pwdLayout'", RelativeLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.user_code_layout, "field 'codeLayout'", RelativeLayout.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.login_user_name, "field 'userNameEdit'", CleanEditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'pwdEdit'", CleanEditTextNormal.class);
    target.userPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_user_phone, "field 'userPhoneEdit'", CleanEditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'codeEdit'", EditText.class);
    // The lookup and the cast are split so the same view instance is both stored in the field and
    // given the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.login_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.login_get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a fast
    // double tap triggers onClick once; the clicked view is passed on so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectPwdBtn' and method 'onClick'");
    target.selectPwdBtn = Utils.castView(view, R.id.select_btn, "field 'selectPwdBtn'", ImageView.class);
    selectPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_pwd_btn, "field 'usePwdBtn' and method 'onClick'");
    target.usePwdBtn = Utils.castView(view, R.id.user_pwd_btn, "field 'usePwdBtn'", TextView.class);
    usePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here, so the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.forget_password_btn, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_code_btn, "method 'onClick'");
    useCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdLayout = null;
    target.codeLayout = null;
    target.userNameEdit = null;
    target.pwdEdit = null;
    target.userPhoneEdit = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.selectPwdBtn = null;
    target.loginBtn = null;
    target.usePwdBtn = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    selectPwdView.setOnClickListener(null);
    selectPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    usePwdView.setOnClickListener(null);
    usePwdView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    useCodeView.setOnClickListener(null);
    useCodeView = null;

    // Base bindings are cleared last, mirroring the constructor order.
    super.unbind();
  }
}
