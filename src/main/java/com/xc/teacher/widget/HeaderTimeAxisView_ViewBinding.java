/*
 * Binds HeaderTimeAxisView's container and time text by id, and sends container clicks to
 * onViewClicked through a debouncing listener. unbind nulls both fields, detaches the listener,
 * and throws on a second call.
 */
package com.xc.teacher.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class HeaderTimeAxisView_ViewBinding implements Unbinder {
  private HeaderTimeAxisView target;

  private View timeContainerView;

  public HeaderTimeAxisView_ViewBinding(final HeaderTimeAxisView target, View source) {
    this.target = target;

    View view;
    // One required view serves both as the container field and as the click target.
    view = Utils.findRequiredView(source, R.id.time_container, "field 'timeContainer' and method 'onViewClicked'");
    target.timeContainer = Utils.castView(view, R.id.time_container, "field 'timeContainer'", LinearLayout.class);
    timeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderTimeAxisView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind hit the guard above.
    this.target = null;

    target.timeContainer = null;
    target.timeView = null;

    timeContainerView.setOnClickListener(null);
    timeContainerView = null;
  }
}
