/*
 * Binds the class-name TextView of a SeeRangeAdapter row. The constructor stores the holder and
 * fills its className field from the row layout. Unbind nulls both and throws
 * IllegalStateException if called again.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class SeeRangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeeRangeAdapter.ViewHolder holder;

  public SeeRangeAdapter$ViewHolder_ViewBinding(SeeRangeAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
  }

  @Override
  public void unbind() {
    SeeRangeAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.className = null;
  }
}
