/*
 * Binds PicShowActivity's view pager from the layout through ButterKnife and clears it in unbind,
 * which can run only once before handing over to the base binding.
 */
package com.xc.teacher.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.widget.picshowview.CustomViewPager;

public class PicShowActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PicShowActivity target;

    public PicShowActivity_ViewBinding(PicShowActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws with the field named if the pager is absent or of another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        PicShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        super.unbind();
    }
}
