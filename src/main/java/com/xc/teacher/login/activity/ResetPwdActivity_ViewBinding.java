/*
 * Binds ResetPwdActivity's phone and code fields and its get-code and next buttons from the
 * layout. Both buttons get debounced listeners that forward to the activity's onClick, which tells
 * them apart by view id. The constructor must run before unbind. unbind nulls the four fields,
 * removes both listeners and then calls the base unbind; a second call throws because target is
 * already null.
 */
package com.xc.teacher.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.CleanEditText;

public class ResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPwdActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View getCodeView;

  private View nextView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.reset_pwd_phone_edit, "field 'phoneEdit'", CleanEditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.reset_pwd_code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_pwd_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.reset_pwd_get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_pwd_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.reset_pwd_next_btn, "field 'nextBtn'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.nextBtn = null;

    // Detaching the listeners drops their reference to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
