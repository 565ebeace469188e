/*
 * Assigns the row's iv_notice ImageView to NoticeImgAdapter.ViewHolder.ivNotice, failing with a
 * message that names the field if the id is missing. unbind clears it, and a second call throws
 * IllegalStateException.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class NoticeImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NoticeImgAdapter.ViewHolder target;

    public NoticeImgAdapter$ViewHolder_ViewBinding(NoticeImgAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoticeImgAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivNotice = null;
    }
}
