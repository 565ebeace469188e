/*
 * Binds MeXueWebActivity's view fields to the inflated layout and forwards bottom button clicks to
 * its onClick through a debouncing listener. unbind reverses every assignment, then lets the base
 * binding clear its own views.
 */
package com.xc.teacher.web.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;
import com.xc.teacher.web.MexueWebView;

public class MeXueWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeXueWebActivity target;

  private View bottomBtnView;

  public MeXueWebActivity_ViewBinding(final MeXueWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required views throw if the id is absent from the layout, so a layout without webView or
    // bottom_btn fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MexueWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", TextView.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeXueWebActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.bottomBtn = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;

    super.unbind();
  }
}
