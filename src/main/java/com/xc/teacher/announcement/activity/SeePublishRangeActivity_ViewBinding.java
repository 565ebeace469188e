/*
 * Finds the six views that SeePublishRangeActivity marks with @BindView and assigns them to its
 * fields. The superclass constructor sets up the base activity's bindings first. None of these
 * views gets a listener, so unbind only clears the fields and then lets the superclass clear its
 * own.
 */
package com.xc.teacher.announcement.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.NoRecyclerView;

public class SeePublishRangeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SeePublishRangeActivity target;

    public SeePublishRangeActivity_ViewBinding(SeePublishRangeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has a different class. The quoted
        // text names the field in that error.
        target.rvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rvStudent'", NoRecyclerView.class);
        target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", NoRecyclerView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
        target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
        target.llAllTeacher = Utils.findRequiredViewAsType(source, R.id.ll_all_teacher, "field 'llAllTeacher'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SeePublishRangeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.rvStudent = null;
        target.rvParent = null;
        target.llParent = null;
        target.llTeacher = null;
        target.llStudent = null;
        target.llAllTeacher = null;

        super.unbind();
    }
}
