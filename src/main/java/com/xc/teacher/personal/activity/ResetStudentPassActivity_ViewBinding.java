/*
 * Looks up ResetStudentPassActivity's recycler view by id in the given root and clears it on
 * unbind. A second unbind throws, because target is already null.
 */
package com.xc.teacher.personal.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class ResetStudentPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetStudentPassActivity target;

  public ResetStudentPassActivity_ViewBinding(ResetStudentPassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ResetStudentPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;

    super.unbind();
  }
}
