/*
 * Binds HeaderNoticeView's four views by id and routes clicks on the inform container to
 * onViewClicked through a debouncing listener. The flipper, the empty text and the arrow get no
 * listeners. unbind nulls every field, detaches the listener, and throws if run twice.
 */
package com.xc.teacher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class HeaderNoticeView_ViewBinding implements Unbinder {
  private HeaderNoticeView target;

  private View informContainerView;

  public HeaderNoticeView_ViewBinding(final HeaderNoticeView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.inform_container, "field 'informContainer' and method 'onViewClicked'");
    target.informContainer = Utils.castView(view, R.id.inform_container, "field 'informContainer'", LinearLayout.class);
    // The view is kept separately so its listener can be removed in unbind after the field is
    // nulled.
    informContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups throw if an id is missing or mistyped, so the layout must provide all four
    // views.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'viewFlipper'", ViewFlipper.class);
    target.emptyDesc = Utils.findRequiredViewAsType(source, R.id.empty_desc, "field 'emptyDesc'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderNoticeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informContainer = null;
    target.viewFlipper = null;
    target.emptyDesc = null;
    target.rightArrow = null;

    // Removing the listener drops the anonymous class's reference to the target.
    informContainerView.setOnClickListener(null);
    informContainerView = null;
  }
}
