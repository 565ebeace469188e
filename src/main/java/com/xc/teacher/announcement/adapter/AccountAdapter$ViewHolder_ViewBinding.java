/*
 * Fills the three views of one attachment row into AccountAdapter.ViewHolder and clears them on
 * unbind. There is no superclass to chain to, so it implements Unbinder directly.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class AccountAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AccountAdapter.ViewHolder target;

    public AccountAdapter$ViewHolder_ViewBinding(AccountAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or wrong view type throws, with the quoted field name in the message.
        target.ivAccountType = Utils.findRequiredViewAsType(source, R.id.iv_account_type, "field 'ivAccountType'", ImageView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvAccountSize = Utils.findRequiredViewAsType(source, R.id.tv_account_size, "field 'tvAccountSize'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw instead of running again.
        this.target = null;

        target.ivAccountType = null;
        target.tvAccountName = null;
        target.tvAccountSize = null;
    }
}
