/*
 * Butter Knife binding for UpdateAppAdapter.ViewHolder. The constructor looks up the required
 * content TextView in the row and stores it in tvContent, and unbind clears that reference.
 */
package com.xc.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class UpdateAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpdateAppAdapter.ViewHolder target;

  public UpdateAppAdapter$ViewHolder_ViewBinding(UpdateAppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_update_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateAppAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
