/*
 * Binds the fragment's notice list view. The constructor finds send_notice_list under the given
 * root view and stores it in the fragment's field. unbind clears that field and its own target
 * reference.
 */
package com.xc.teacher.announcement.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;

public class SendNoticeFragment_ViewBinding implements Unbinder {
  private SendNoticeFragment target;

  public SendNoticeFragment_ViewBinding(SendNoticeFragment target, View source) {
    this.target = target;

    // Finding the view this way fails with an exception if the id is absent or the view is not an
    // XRecyclerView.
    target.sendNoticeList = Utils.findRequiredViewAsType(source, R.id.send_notice_list, "field 'sendNoticeList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SendNoticeFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendNoticeList = null;
  }
}
