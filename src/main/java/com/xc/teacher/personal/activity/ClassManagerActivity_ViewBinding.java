/*
 * Attaches debouncing click listeners to the reset-password and reset-photo buttons, both
 * forwarding to onViewClicked, and removes them in unbind. Either id missing from the layout makes
 * findRequiredView fail at construction.
 */
package com.xc.teacher.personal.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class ClassManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClassManagerActivity target;
    private View resetPassButton;
    private View resetPhotoButton;

    public ClassManagerActivity_ViewBinding(ClassManagerActivity target, View view) {
        super(target, view);
        this.target = target;
        View view1 = Utils.findRequiredView(view, R.id.manager_reset_pass, "method 'onViewClicked'");
        resetPassButton = view1;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap does not open the reset screen twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.manager_reset_photo, "method 'onViewClicked'");
        resetPhotoButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the listeners are cleared; the anonymous listeners hold the
        // constructor parameter, so clearing them is what releases the activity.
        target = null;
        resetPassButton.setOnClickListener(null);
        resetPassButton = null;
        resetPhotoButton.setOnClickListener(null);
        resetPhotoButton = null;
        super.unbind();
    }
}
