/*
 * Fills the four TextViews of a sent-notice row (title, time, sender and status) into a
 * SendNoticeAdapter.ViewHolder from the row layout, and unbind clears them. The holder reference
 * is kept only until the first unbind. Because it is set to null before the fields are cleared, a
 * later call finds it null and throws IllegalStateException rather than touching released fields.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class SendNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendNoticeAdapter.ViewHolder holder;

  public SendNoticeAdapter$ViewHolder_ViewBinding(SendNoticeAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    holder.noticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'noticeTime'", TextView.class);
    holder.noticeSender = Utils.findRequiredViewAsType(source, R.id.notice_sender, "field 'noticeSender'", TextView.class);
    holder.noticeStatus = Utils.findRequiredViewAsType(source, R.id.notice_status, "field 'noticeStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SendNoticeAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.noticeTitle = null;
    holder.noticeTime = null;
    holder.noticeSender = null;
    holder.noticeStatus = null;
  }
}
