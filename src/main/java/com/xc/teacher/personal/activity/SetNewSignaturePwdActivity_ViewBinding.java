/*
 * Looks up the signature password screen's keypad grid, six digit boxes and hint text in source,
 * and stores them in SetNewSignaturePwdActivity's fields. No listeners are attached here, so
 * unbind only nulls these fields before the base binding clears its own.
 */
package com.xc.teacher.personal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class SetNewSignaturePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetNewSignaturePwdActivity target;

  public SetNewSignaturePwdActivity_ViewBinding(SetNewSignaturePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type, so a layout
    // missing any of these views fails at bind time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.keyboard_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPwd1 = Utils.findRequiredViewAsType(source, R.id.text_pwd1, "field 'tvPwd1'", TextView.class);
    target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.text_pwd2, "field 'tvPwd2'", TextView.class);
    target.tvPwd3 = Utils.findRequiredViewAsType(source, R.id.text_pwd3, "field 'tvPwd3'", TextView.class);
    target.tvPwd4 = Utils.findRequiredViewAsType(source, R.id.text_pwd4, "field 'tvPwd4'", TextView.class);
    target.tvPwd5 = Utils.findRequiredViewAsType(source, R.id.text_pwd5, "field 'tvPwd5'", TextView.class);
    target.tvPwd6 = Utils.findRequiredViewAsType(source, R.id.text_pwd6, "field 'tvPwd6'", TextView.class);
    target.pwdHint = Utils.findRequiredViewAsType(source, R.id.set_pwd_hint, "field 'pwdHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SetNewSignaturePwdActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvPwd1 = null;
    target.tvPwd2 = null;
    target.tvPwd3 = null;
    target.tvPwd4 = null;
    target.tvPwd5 = null;
    target.tvPwd6 = null;
    target.pwdHint = null;

    super.unbind();
  }
}
