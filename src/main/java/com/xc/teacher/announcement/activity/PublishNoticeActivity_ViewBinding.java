/*
 * Butter Knife view binding for PublishNoticeActivity: it assigns each annotated view to its field
 * and wires the type label and range row to onViewClicked, which tells them apart by view id. The
 * two clickable views are also kept here so that unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.xc.teacher.announcement.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.EditTextWithScrollView;
import com.xc.teacher.widget.PublishPicView;

public class PublishNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PublishNoticeActivity target;
    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View typeView;
    private View rangeView;

    public PublishNoticeActivity_ViewBinding(PublishNoticeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is looked up once and used for both the field and the click listener; a missing
        // id or wrong type throws, naming the field and method.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        typeView = view;
        // DebouncingOnClickListener ignores repeated clicks until the main thread has handled the
        // current one, so a quick double tap opens the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditTextWithScrollView.class);
        target.picElementView = Utils.findRequiredViewAsType(source, R.id.pic_elementView, "field 'picElementView'", PublishPicView.class);
        target.receiveNumber = Utils.findRequiredViewAsType(source, R.id.receive_number, "field 'receiveNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_range, "field 'rlRange' and method 'onViewClicked'");
        target.rlRange = Utils.castView(view, R.id.rl_range, "field 'rlRange'", RelativeLayout.class);
        rangeView = view;
        // Same debounced routing as the type label, so the range screen is not started twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PublishNoticeActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.etTitle = null;
        target.etContent = null;
        target.picElementView = null;
        target.receiveNumber = null;
        target.rlRange = null;

        // Listeners are removed so the views no longer hold callbacks that call into the activity.
        typeView.setOnClickListener(null);
        typeView = null;
        rangeView.setOnClickListener(null);
        rangeView = null;

        super.unbind();
    }
}
