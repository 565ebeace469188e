/*
 * Binds AnnouncementActivity's dropdown container, notice list and type list to views found by id
 * in the inflated layout. unbind clears those fields before the base binding's unbind runs.
 * Calling unbind a second time throws, because target is nulled on the first call.
 */
package com.xc.teacher.announcement.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class AnnouncementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AnnouncementActivity target;

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.noticeList = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'noticeList'", XRecyclerView.class);
        target.rvClassList = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rvClassList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnnouncementActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rlList = null;
        target.noticeList = null;
        target.rvClassList = null;


        super.unbind();
    }
}
