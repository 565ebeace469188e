/*
 * Connects ModifyPwdActivity's annotated fields to the views found by id in the given root, and
 * routes clicks on the get-code and next buttons to the activity's onClick. A required view that
 * is missing or of another type fails at lookup, with the quoted field name in the message. unbind
 * reverses all of it and may run only once.
 */
package com.xc.teacher.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class ModifyPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPwdActivity target;

  private View getCodeBtnView;

  private View nextBtnView;

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.verify_login_phone_edit, "field 'phoneText'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.verify_login_code_edit, "field 'codeEdit'", EditText.class);
    // The message names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.verify_login_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.verify_login_get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeBtnView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_login_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.verify_login_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topHint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'topHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.nextBtn = null;
    target.topHint = null;

    // Removing the listeners drops the buttons' references back to the activity.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    super.unbind();
  }
}
