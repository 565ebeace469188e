/*
 * Wires the five views of a received-notice row into a ReceiveNoticeAdapter.ViewHolder when the
 * holder is built, and releases them in unbind. The holder field works as the bound flag: it is
 * non-null from construction until the first unbind and null afterwards, which is why a repeated
 * unbind throws.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class ReceiveNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveNoticeAdapter.ViewHolder holder;

  public ReceiveNoticeAdapter$ViewHolder_ViewBinding(ReceiveNoticeAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    holder.noticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'noticeTime'", TextView.class);
    holder.noticeSender = Utils.findRequiredViewAsType(source, R.id.notice_sender, "field 'noticeSender'", TextView.class);
    // readStatus is fetched as a plain View with no type check, and the adapter only ever changes
    // its visibility.
    holder.readStatus = Utils.findRequiredView(source, R.id.read_status, "field 'readStatus'");
    holder.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveNoticeAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.noticeTitle = null;
    holder.noticeTime = null;
    holder.noticeSender = null;
    holder.readStatus = null;
    holder.tvQuestion = null;
  }
}
