/*
 * Binds PicEditActivity's pager, select container and select button from the inflated layout
 * through ButterKnife. Debounced select-button clicks are sent to target.onClick. Only the button
 * needs a kept view reference, since it is the only view with a listener to remove. unbind clears
 * the three fields and that listener once, then lets the base binding clear its own.
 */
package com.xc.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.picshowview.CustomViewPager;

public class PicEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PicEditActivity target;

    private View viewSelectBtn;

    public PicEditActivity_ViewBinding(final PicEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id, or a view of the wrong type, makes these lookups throw with the field
        // named.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.selectContainer = Utils.findRequiredViewAsType(source, R.id.select_container, "field 'selectContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onClick'");
        target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", TextView.class);
        viewSelectBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PicEditActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.selectContainer = null;
        target.selectBtn = null;

        viewSelectBtn.setOnClickListener(null);
        viewSelectBtn = null;

        super.unbind();
    }
}
