/*
 * Attaches the views of the comprehensive statistics card to the holder's fields and detaches them
 * on unbind. The holder relies on these fields being set before its bind fills in the pie chart,
 * the level counts and the type selector. unbind must not be called twice.
 */
package com.xc.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.widget.ondrawa.PieChartView;

public class HomeAdapter$ComprehensiveStatisticsHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ComprehensiveStatisticsHolder target;

  public HomeAdapter$ComprehensiveStatisticsHolder_ViewBinding(
      HomeAdapter.ComprehensiveStatisticsHolder target, View source) {
    this.target = target;

    // Every lookup is required, and a missing id throws, naming the quoted field. Each found view
    // is cast to its declared type: LinearLayout, the pie chart view or TextView.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pie_chart_view, "field 'pieChartView'", PieChartView.class);
    target.typeContainer = Utils.findRequiredViewAsType(source, R.id.type_container, "field 'typeContainer'", LinearLayout.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.levelAView = Utils.findRequiredViewAsType(source, R.id.level_A_view, "field 'levelAView'", TextView.class);
    target.levelBView = Utils.findRequiredViewAsType(source, R.id.level_B_view, "field 'levelBView'", TextView.class);
    target.levelCView = Utils.findRequiredViewAsType(source, R.id.level_C_view, "field 'levelCView'", TextView.class);
    target.levelDView = Utils.findRequiredViewAsType(source, R.id.level_D_view, "field 'levelDView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ComprehensiveStatisticsHolder target = this.target;
    // The stored target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.pieChartView = null;
    target.typeContainer = null;
    target.typeView = null;
    target.levelAView = null;
    target.levelBView = null;
    target.levelCView = null;
    target.levelDView = null;
  }
}
