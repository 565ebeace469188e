/*
 * Binds mRecycleView on an EvaluationPhaseTimeAxisActivity to the required R.id.recycleView view
 * in the given source. unbind clears that field before the base binding unbinds, and a second
 * unbind throws IllegalStateException.
 */
package com.xc.teacher.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class EvaluationPhaseTimeAxisActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluationPhaseTimeAxisActivity target;

  public EvaluationPhaseTimeAxisActivity_ViewBinding(EvaluationPhaseTimeAxisActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationPhaseTimeAxisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    super.unbind();
  }
}
