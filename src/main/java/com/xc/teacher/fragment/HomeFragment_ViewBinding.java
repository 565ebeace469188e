/*
 * Butter Knife view binding for HomeFragment. The constructor finds the recycleView view in the
 * inflated layout and assigns it to mRecycleView, throwing if it is missing or has another type.
 * unbind clears both references and throws on a second call.
 */
package com.xc.teacher.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment fragment;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.fragment = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.fragment;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            target.mRecycleView = null;
        }
    }
}
