/*
 * Binds the recycleView field of ModifyParentPhoneActivity to the XRecyclerView with that id,
 * failing if it is absent or of another type, and nulls it again in unbind; a second unbind
 * throws.
 */
package com.xc.teacher.personal.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class ModifyParentPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyParentPhoneActivity target;

    public ModifyParentPhoneActivity_ViewBinding(ModifyParentPhoneActivity target, View view) {
        super(target, view);
        this.target = target;
        target.recycleView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recycleView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the activity's view field can still be cleared after
        // this.target is nulled.
        ModifyParentPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycleView = null;
        super.unbind();
    }
}
