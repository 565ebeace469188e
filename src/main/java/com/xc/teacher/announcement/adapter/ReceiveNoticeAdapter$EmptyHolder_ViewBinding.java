/*
 * Finds the logo ImageView and description TextView of the empty-list placeholder in its layout
 * and stores them on a ReceiveNoticeAdapter.EmptyHolder. Unbind clears both fields and drops the
 * holder reference, and any later unbind throws IllegalStateException.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class ReceiveNoticeAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private ReceiveNoticeAdapter.EmptyHolder holder;

  public ReceiveNoticeAdapter$EmptyHolder_ViewBinding(ReceiveNoticeAdapter.EmptyHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from the layout, so item_empty must
    // contain both views.
    holder.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    holder.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveNoticeAdapter.EmptyHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.logo = null;
    holder.descView = null;
  }
}
