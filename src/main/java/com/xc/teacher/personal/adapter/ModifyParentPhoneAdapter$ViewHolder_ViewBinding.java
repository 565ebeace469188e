/*
 * Finds the avatar, name, number and action button of the shared reset-row layout by id and
 * assigns them to a ModifyParentPhoneAdapter.ViewHolder; a missing view or one of the wrong type
 * fails the lookup. unbind sets all four fields back to null.
 */
package com.xc.teacher.personal.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class ModifyParentPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModifyParentPhoneAdapter.ViewHolder target;

  public ModifyParentPhoneAdapter$ViewHolder_ViewBinding(ModifyParentPhoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_reset_pass_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_reset_pass_name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_reset_pass_number, "field 'number'", TextView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.item_reset_pass, "field 'reset'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyParentPhoneAdapter.ViewHolder target = this.target;
    // The target is dropped on the first unbind, so calling it again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.number = null;
    target.reset = null;
  }
}
