/*
 * Finds the keyboard item's number button, blank view and delete icon by id and assigns them to a
 * CustomeKeyBoardAdapter.ViewHolder, failing if a required view is missing or has another type;
 * unbind clears them.
 */
package com.xc.teacher.personal.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class CustomeKeyBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomeKeyBoardAdapter.ViewHolder target;

  public CustomeKeyBoardAdapter$ViewHolder_ViewBinding(CustomeKeyBoardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.numberBtn = Utils.findRequiredViewAsType(source, R.id.number_btn, "field 'numberBtn'", Button.class);
    target.noneView = Utils.findRequiredView(source, R.id.none_view, "field 'noneView'");
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomeKeyBoardAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberBtn = null;
    target.noneView = null;
    target.deleteBtn = null;
  }
}
