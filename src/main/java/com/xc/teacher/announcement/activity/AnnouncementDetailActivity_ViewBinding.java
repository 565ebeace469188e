/*
 * Butter Knife view binding for AnnouncementDetailActivity: the constructor looks up each
 * annotated view in the source view and assigns it to the matching field, and unbind clears those
 * fields again.
 */
package com.xc.teacher.announcement.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.NoRecyclerView;

public class AnnouncementDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AnnouncementDetailActivity target;

    public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids, or holds a view of the
        // wrong type there, fails with an exception naming the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.accountList = Utils.findRequiredViewAsType(source, R.id.account_list, "field 'accountList'", NoRecyclerView.class);
        target.picElementView = Utils.findRequiredViewAsType(source, R.id.pic_elementView, "field 'picElementView'", NoRecyclerView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        AnnouncementDetailActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSender = null;
        target.tvContent = null;
        target.accountList = null;
        target.picElementView = null;
        target.tvAccount = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
