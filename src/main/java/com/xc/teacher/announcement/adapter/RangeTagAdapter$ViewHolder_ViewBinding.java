/*
 * Binds the tag TextView of a RangeTagAdapter row through ButterKnife's Unbinder contract. The
 * constructor finds the view in the row layout and stores it on the holder, and unbind clears it.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class RangeTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RangeTagAdapter.ViewHolder holder;

  public RangeTagAdapter$ViewHolder_ViewBinding(RangeTagAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    RangeTagAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means a second unbind finds it null and throws the exception
    // above instead of passing silently.
    this.holder = null;

    holder.tvTag = null;
  }
}
