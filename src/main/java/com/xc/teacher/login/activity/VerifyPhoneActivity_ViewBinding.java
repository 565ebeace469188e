/*
 * Connects VerifyPhoneActivity to its layout. The constructor finds the four views by id, stores
 * them in the activity's fields, and sends clicks on both buttons to the activity's onClick
 * through a debouncing listener. unbind reverses this by clearing the fields and removing the
 * listeners. It may run only once.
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

public class VerifyPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VerifyPhoneActivity target;

  private View getCodeBtnView;

  private View nextBtnView;

  /**
   * Each required lookup fails with the quoted field name if the layout lacks the view or the view
   * has another type.
   */
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.verify_login_phone_edit, "field 'phoneText'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.verify_login_code_edit, "field 'codeEdit'", EditText.class);
    // The view is kept in its own field as well as cast into the activity, so unbind can still
    // remove its listener after the activity's fields are nulled.
    view = Utils.findRequiredView(source, R.id.verify_login_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.verify_login_get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_login_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.verify_login_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // target is set to null just below, so a second call always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.nextBtn = null;

    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    // The superclass is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
