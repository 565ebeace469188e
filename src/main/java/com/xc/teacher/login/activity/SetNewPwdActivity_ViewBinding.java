/*
 * Binds SetNewPwdActivity to its layout. The password field is looked up and typed, and the eye
 * and confirm buttons are stored in the activity and given debounced listeners that forward to its
 * onClick. unbind clears those fields, detaches both listeners and then runs the base unbind;
 * calling it twice throws.
 */
package com.xc.teacher.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.CleanEditTextNormal;

public class SetNewPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetNewPwdActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View selectPwdView;

  private View confirmView;

  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a CleanEditTextNormal.
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.set_pwd_edit, "field 'newPwdEdit'", CleanEditTextNormal.class);
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectPwdBtn' and method 'onClick'");
    target.selectPwdBtn = Utils.castView(view, R.id.select_btn, "field 'selectPwdBtn'", ImageView.class);
    selectPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd_commit, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.new_pwd_commit, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwdEdit = null;
    target.selectPwdBtn = null;
    target.confirmBtn = null;

    // Removing the listeners drops their reference to the activity before the base bindings are
    // cleared.
    selectPwdView.setOnClickListener(null);
    selectPwdView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
