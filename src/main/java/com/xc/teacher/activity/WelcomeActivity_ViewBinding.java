/*
 * Binds WelcomeActivity's countdown text from the layout through ButterKnife and sends its
 * debounced clicks to target.onClick, which uses them to end the wait early. unbind clears the
 * field and the listener once, then defers to the base binding.
 */
package com.xc.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WelcomeActivity target;

    private View viewReciprocal;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The same view serves as both the field and the click source; the lookup throws if the id
        // is absent.
        view = Utils.findRequiredView(source, R.id.reciprocal, "field 'tvReciprocal' and method 'onClick'");
        target.tvReciprocal = Utils.castView(view, R.id.reciprocal, "field 'tvReciprocal'", TextView.class);
        viewReciprocal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReciprocal = null;

        // Removing the listener drops the activity reference the listener captured.
        viewReciprocal.setOnClickListener(null);
        viewReciprocal = null;

        super.unbind();
    }
}
