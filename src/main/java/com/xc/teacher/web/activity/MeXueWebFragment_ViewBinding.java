/*
 * ButterKnife view binding that assigns mWebView from the inflated view and clears it again in
 * unbind; each binding can be unbound only once.
 */
package com.xc.teacher.web.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.web.MexueWebView;

public class MeXueWebFragment_ViewBinding implements Unbinder {
  private MeXueWebFragment target;

  public MeXueWebFragment_ViewBinding(MeXueWebFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if R.id.webView is missing or is not a
    // MexueWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MexueWebView.class);
  }

  @Override
  public void unbind() {
    MeXueWebFragment target = this.target;
    // A second unbind on the same binding fails here, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
