/*
 * Wires HeaderCoreView's fields and clicks to views found inside the source view. The constructor
 * looks up each required id, casts the view, and hooks both tile containers to onViewClicked
 * through debouncing listeners. unbind reverses this and may run only once.
 */
package com.xc.teacher.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class HeaderCoreView_ViewBinding implements Unbinder {
  private HeaderCoreView target;

  private View noticeContainerView;

  private View consultContainerView;

  public HeaderCoreView_ViewBinding(final HeaderCoreView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so the layout must
    // contain all three ids.
    target.coreContainer = Utils.findRequiredViewAsType(source, R.id.core_container, "field 'coreContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.notice_container, "field 'noticeContainer' and method 'onViewClicked'");
    target.noticeContainer = Utils.castView(view, R.id.notice_container, "field 'noticeContainer'", LinearLayout.class);
    // The raw view is kept so that unbind can still detach its listener after the target field has
    // been cleared.
    noticeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_container, "field 'consultContainer' and method 'onViewClicked'");
    target.consultContainer = Utils.castView(view, R.id.consult_container, "field 'consultContainer'", LinearLayout.class);
    consultContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderCoreView target = this.target;
    // A second unbind fails at once instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coreContainer = null;
    target.noticeContainer = null;
    target.consultContainer = null;

    // Removing the listeners drops the anonymous listeners' references to the target.
    noticeContainerView.setOnClickListener(null);
    noticeContainerView = null;
    consultContainerView.setOnClickListener(null);
    consultContainerView = null;
  }
}
