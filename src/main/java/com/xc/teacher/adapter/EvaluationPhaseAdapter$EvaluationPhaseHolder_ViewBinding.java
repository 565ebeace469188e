/*
 * Wires the seven views of an evaluation phase row into the holder's fields and clears them again,
 * so the holder can be bound and later released. The constructor must run before the holder's bind
 * code touches any field, and unbind reverses it.
 */
package com.xc.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class EvaluationPhaseAdapter$EvaluationPhaseHolder_ViewBinding implements Unbinder {
  private EvaluationPhaseAdapter.EvaluationPhaseHolder target;

  public EvaluationPhaseAdapter$EvaluationPhaseHolder_ViewBinding(
      EvaluationPhaseAdapter.EvaluationPhaseHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout, and the quoted field name is
    // what the error reports. The last three lookups also cast to TextView.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.logoView = Utils.findRequiredViewAsType(source, R.id.type_logo_view, "field 'logoView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationPhaseAdapter.EvaluationPhaseHolder target = this.target;
    // Clearing the stored target first makes a second unbind call fail here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.bottomView = null;
    target.topLine = null;
    target.bottomLine = null;
    target.logoView = null;
    target.titleView = null;
    target.timeView = null;
  }
}
