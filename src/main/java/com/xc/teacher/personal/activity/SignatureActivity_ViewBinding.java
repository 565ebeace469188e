/*
 * Runs the base binding, then looks up the clear button, signature pad and hint of
 * SignatureActivity by id and assigns them to its fields; unbind sets them back to null.
 */
package com.xc.teacher.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.signature.SignatureView;

public class SignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", TextView.class);
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignatureView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws; the base class bindings
    // are released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearButton = null;
    target.mSignaturePad = null;
    target.tvHint = null;

    super.unbind();
  }
}
