/*
 * ButterKnife view binding for HeaderBannerView. The constructor assigns the background image, the
 * time and name text views, and the banner from the inflated view. unbind clears all four fields
 * and can run only once per binding.
 */
package com.xc.teacher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.widget.banner.BannerHome;

public class HeaderBannerView_ViewBinding implements Unbinder {
  private HeaderBannerView target;

  public HeaderBannerView_ViewBinding(HeaderBannerView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a layout missing any of these views fails here.
    target.bannerBgView = Utils.findRequiredViewAsType(source, R.id.banner_bg, "field 'bannerBgView'", ImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerHome.class);
  }

  @Override
  public void unbind() {
    HeaderBannerView target = this.target;
    // target is set to null on the first unbind, so any second call on this binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the view's fields are null again, so code that uses them, such as
    // setAutoPlay's null check, sees an unbound view.
    target.bannerBgView = null;
    target.timeView = null;
    target.userNameView = null;
    target.mBanner = null;
  }
}
