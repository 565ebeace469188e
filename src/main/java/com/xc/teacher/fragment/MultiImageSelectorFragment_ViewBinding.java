/*
 * Binds the grid, footer layout, category text and preview button of MultiImageSelectorFragment to
 * their views by id, and throws if any is missing. unbind clears all four fields and fails on a
 * second call.
 */
package com.xc.teacher.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class MultiImageSelectorFragment_ViewBinding implements Unbinder {
  private MultiImageSelectorFragment target;

  public MultiImageSelectorFragment_ViewBinding(MultiImageSelectorFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", GridView.class);
    target.mPopupAnchorView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mPopupAnchorView'", RelativeLayout.class);
    target.mCategoryText = Utils.findRequiredViewAsType(source, R.id.category_btn, "field 'mCategoryText'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiImageSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw above instead of running again.
    this.target = null;

    target.mGridView = null;
    target.mPopupAnchorView = null;
    target.mCategoryText = null;
    target.mPreviewBtn = null;
  }
}
