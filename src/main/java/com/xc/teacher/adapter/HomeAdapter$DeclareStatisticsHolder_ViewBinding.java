/*
 * Attaches the type selector and the four count views of the declaration statistics card to the
 * holder's fields. It clears them on unbind, so the holder no longer holds the row's views.
 */
package com.xc.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class HomeAdapter$DeclareStatisticsHolder_ViewBinding implements Unbinder {
  private HomeAdapter.DeclareStatisticsHolder target;

  public HomeAdapter$DeclareStatisticsHolder_ViewBinding(
      HomeAdapter.DeclareStatisticsHolder target, View source) {
    this.target = target;

    // All six lookups are required and typed; a missing id throws, naming the quoted field.
    target.typeContainer = Utils.findRequiredViewAsType(source, R.id.type_container, "field 'typeContainer'", LinearLayout.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.studentCountView = Utils.findRequiredViewAsType(source, R.id.student_count, "field 'studentCountView'", TextView.class);
    target.filledCountView = Utils.findRequiredViewAsType(source, R.id.filled_count, "field 'filledCountView'", TextView.class);
    target.completeCountView = Utils.findRequiredViewAsType(source, R.id.complete_count, "field 'completeCountView'", TextView.class);
    target.passedRateView = Utils.findRequiredViewAsType(source, R.id.passed_rate, "field 'passedRateView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.DeclareStatisticsHolder target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeContainer = null;
    target.typeView = null;
    target.studentCountView = null;
    target.filledCountView = null;
    target.completeCountView = null;
    target.passedRateView = null;
  }
}
