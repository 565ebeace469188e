/*
 * Binds the four views of one publish-range row into PublicRangeAdapter.ViewHolder: the name,
 * count and subordinate-status texts plus the line1 view. unbind clears all four and refuses a
 * second call.
 */
package com.xc.teacher.announcement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class PublicRangeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PublicRangeAdapter.ViewHolder target;

    public PublicRangeAdapter$ViewHolder_ViewBinding(PublicRangeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rangeName = Utils.findRequiredViewAsType(source, R.id.range_name, "field 'rangeName'", TextView.class);
        target.rangeNumber = Utils.findRequiredViewAsType(source, R.id.range_number, "field 'rangeNumber'", TextView.class);
        target.subordinateStatus = Utils.findRequiredViewAsType(source, R.id.subordinate_status, "field 'subordinateStatus'", TextView.class);
        // line1 is looked up without a cast, since the holder keeps it as a plain View whose
        // visibility is the only thing changed.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    }

    @Override
    public void unbind() {
        PublicRangeAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rangeName = null;
        target.rangeNumber = null;
        target.subordinateStatus = null;
        target.line1 = null;
    }
}
