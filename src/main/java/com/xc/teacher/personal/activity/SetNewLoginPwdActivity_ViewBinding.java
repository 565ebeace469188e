/*
 * Binds the login password screen's views into SetNewLoginPwdActivity fields and sends clicks on
 * the select and commit views to its onClick. The constructor does every lookup against source at
 * once. unbind reverses this by clearing the fields and listeners, then lets the base binding
 * clear its own.
 */
package com.xc.teacher.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.CleanEditTextNormal;

public class SetNewLoginPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetNewLoginPwdActivity target;

  private View viewSelectBtn;

  private View viewNewPwdCommit;

  public SetNewLoginPwdActivity_ViewBinding(SetNewLoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a bad
    // layout fails at bind time.
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.set_pwd_edit, "field 'newPwdEdit'", CleanEditTextNormal.class);
    // The same view object is cast into the activity field and also kept in viewSelectBtn, so
    // unbind can still detach its listener after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectPwdBtn' and method 'onClick'");
    target.selectPwdBtn = Utils.castView(view, R.id.select_btn, "field 'selectPwdBtn'", ImageView.class);
    viewSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd_commit, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.new_pwd_commit, "field 'confirmBtn'", Button.class);
    viewNewPwdCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetNewLoginPwdActivity target = this.target;
    // A binding is single use: a second unbind finds target null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwdEdit = null;
    target.selectPwdBtn = null;
    target.confirmBtn = null;

    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
    viewNewPwdCommit.setOnClickListener(null);
    viewNewPwdCommit = null;

    // The base class fields are cleared last, after this class's own.
    super.unbind();
  }
}
