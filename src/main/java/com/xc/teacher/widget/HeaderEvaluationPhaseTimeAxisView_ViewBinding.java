/*
 * Binds the two containers and the title view of HeaderEvaluationPhaseTimeAxisView by id, with no
 * click handling. unbind clears them once and throws on a repeat call.
 */
package com.xc.teacher.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class HeaderEvaluationPhaseTimeAxisView_ViewBinding implements Unbinder {
  private HeaderEvaluationPhaseTimeAxisView target;

  public HeaderEvaluationPhaseTimeAxisView_ViewBinding(HeaderEvaluationPhaseTimeAxisView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderEvaluationPhaseTimeAxisView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above trips on any later unbind.
    this.target = null;

    target.headerContainer = null;
    target.contentContainer = null;
    target.titleView = null;
  }
}
