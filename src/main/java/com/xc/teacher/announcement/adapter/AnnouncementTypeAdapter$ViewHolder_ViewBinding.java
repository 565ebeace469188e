/*
 * Finds the tv_name text view of an announcement-type row and stores it in
 * AnnouncementTypeAdapter.ViewHolder. A layout without that id fails with an error naming
 * 'tvName'. unbind clears it and throws if called twice.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class AnnouncementTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AnnouncementTypeAdapter.ViewHolder target;

    public AnnouncementTypeAdapter$ViewHolder_ViewBinding(AnnouncementTypeAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        AnnouncementTypeAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
    }
}
