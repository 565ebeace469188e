/*
 * Connects MainActivity to its layout through ButterKnife. The constructor looks up the two tab
 * views in source, stores them in the activity's fields and routes their clicks through debounced
 * listeners to the one shared target.onClick, which tells the tabs apart by view id. The local
 * view fields keep hold of the listener owners so unbind can detach them. unbind may run only
 * once; it clears everything and then hands over to the base binding.
 */
package com.xc.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    private View viewHomeTab;

    private View viewMineTab;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so
        // both tabs must exist.
        view = Utils.findRequiredView(source, R.id.home_tab, "field 'homeTabView' and method 'onClick'");
        target.homeTabView = Utils.castView(view, R.id.home_tab, "field 'homeTabView'", LinearLayout.class);
        viewHomeTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tab, "field 'mineTabView' and method 'onClick'");
        target.mineTabView = Utils.castView(view, R.id.mine_tab, "field 'mineTabView'", LinearLayout.class);
        viewMineTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeTabView = null;
        target.mineTabView = null;

        // Removing the listeners drops the activity reference that each anonymous listener
        // captured.
        viewHomeTab.setOnClickListener(null);
        viewHomeTab = null;
        viewMineTab.setOnClickListener(null);
        viewMineTab = null;

        super.unbind();
    }
}
