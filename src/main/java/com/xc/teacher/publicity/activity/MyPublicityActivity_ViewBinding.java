/*
 * Binds MyPublicityActivity's views by id from a source view, and clears them again. The
 * constructor fills each field and throws if a view is missing or has the wrong type. It also
 * wires a debounced click on the class name to onViewClicked. unbind nulls the fields and that
 * listener, then lets the base class clear its own, and a second call throws.
 */
package com.xc.teacher.publicity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class MyPublicityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPublicityActivity target;

  private View tvClassNameView;

  public MyPublicityActivity_ViewBinding(MyPublicityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName' and method 'onViewClicked'");
    target.tvClassName = Utils.castView(view, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    // Kept so unbind can remove the click listener from this view.
    tvClassNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvClassList = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rvClassList'", XRecyclerView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyPublicityActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.rvClassList = null;
    target.llClass = null;
    target.logoImage = null;
    target.descView = null;
    target.rlEmpty = null;

    tvClassNameView.setOnClickListener(null);
    tvClassNameView = null;

    super.unbind();
  }
}
