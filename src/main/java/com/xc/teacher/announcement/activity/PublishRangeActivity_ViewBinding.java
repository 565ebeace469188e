/*
 * Puts the views of PublishRangeActivity's layout into the activity's fields and sends clicks on
 * rvRange, tvNumber and confirm to the activity's onViewClicked. unbind undoes all of this. The
 * constructor looks up each view by id in the source view and casts it. The three clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners. The
 * superclass constructor runs first and super.unbind runs last, so the base activity's bindings
 * surround these. unbind works once, and a second call throws.
 */
package com.xc.teacher.announcement.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class PublishRangeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value means the bindings were already cleared.
     */
    private PublishRangeActivity target;

    /**
     * Each clickable view is kept here only so that unbind can remove its listener.
     */
    private View rvRangeView;
    private View tvNumberView;
    private View confirmView;

    public PublishRangeActivity_ViewBinding(final PublishRangeActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.arrangementlistview = Utils.findRequiredViewAsType(source, R.id.arrangementlistview, "field 'arrangementlistview'", RecyclerView.class);
        target.rangeLiveview = Utils.findRequiredViewAsType(source, R.id.range_liveview, "field 'rangeLiveview'", RecyclerView.class);
        View view;
        // The view is looked up once and then cast, because the same instance gets both the field
        // assignment and the click listener.
        view = Utils.findRequiredView(source, R.id.rv_range, "field 'rvRange' and method 'onViewClicked'");
        target.rvRange = Utils.castView(view, R.id.rv_range, "field 'rvRange'", TextView.class);
        rvRangeView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same handler and pass the tapped view, which is
                // what identifies the source.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onViewClicked'");
        target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        tvNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llArrangement = Utils.findRequiredViewAsType(source, R.id.ll_arrangement, "field 'llArrangement'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the rest of the method can still
        // reach the activity.
        PublishRangeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before anything else, so a repeated unbind hits the exception
        // above.
        this.target = null;

        target.etSearch = null;
        target.arrangementlistview = null;
        target.rangeLiveview = null;
        target.rvRange = null;
        target.tvNumber = null;
        target.llArrangement = null;
        target.scrollView = null;
        target.confirm = null;

        // Detaching the listeners drops the anonymous classes that hold the activity.
        rvRangeView.setOnClickListener(null);
        rvRangeView = null;
        tvNumberView.setOnClickListener(null);
        tvNumberView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // The superclass clears its own bindings only after this class has finished.
        super.unbind();
    }
}
