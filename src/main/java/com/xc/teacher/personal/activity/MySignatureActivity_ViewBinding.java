/*
 * Connects MySignatureActivity's image and update button to the views found by id in the given
 * root, and forwards button clicks to the activity's onClick through a debouncing listener. unbind
 * clears the fields and the listener, and a second call throws.
 */
package com.xc.teacher.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class MySignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySignatureActivity target;

  private View updateBtnView;

  public MySignatureActivity_ViewBinding(final MySignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with the quoted field name.
    target.signatureImage = Utils.findRequiredViewAsType(source, R.id.signature_image, "field 'signatureImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.update_signature_btn, "field 'updateBtn' and method 'onClick'");
    target.updateBtn = Utils.castView(view, R.id.update_signature_btn, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureImage = null;
    target.updateBtn = null;

    // Removing the listener drops the button's reference back to the activity.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;

    super.unbind();
  }
}
