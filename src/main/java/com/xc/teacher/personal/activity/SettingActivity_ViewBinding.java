/*
 * Binds the settings screen's cache size text, version icon and version text into SettingActivity.
 * It sends clicks on the help, clear cache, version and logout rows to the single onViewClicked,
 * which tells them apart by view id. Each clickable view is also kept in its own field so unbind
 * can remove its listener. unbind then nulls the activity fields and finishes with the base
 * binding.
 */
package com.xc.teacher.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View viewSettingHelp;

  private View viewSettingClearCache;

  private View viewSettingVersion;

  private View viewSettingLogout;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cacheNumber = Utils.findRequiredViewAsType(source, R.id.setting_cache_number, "field 'cacheNumber'", TextView.class);
    target.versionIcon = Utils.findRequiredViewAsType(source, R.id.setting_version_icon, "field 'versionIcon'", ImageView.class);
    target.versionNew = Utils.findRequiredViewAsType(source, R.id.setting_version_new, "field 'versionNew'", TextView.class);
    // These rows are stored only here, not in the activity. The lookup string names the method for
    // the error text if the view is missing.
    view = Utils.findRequiredView(source, R.id.setting_help, "method 'onViewClicked'");
    viewSettingHelp = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onViewClicked'");
    viewSettingClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version, "method 'onViewClicked'");
    viewSettingVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
    viewSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheNumber = null;
    target.versionIcon = null;
    target.versionNew = null;

    // Listeners are removed so the views no longer point back to the activity after unbind.
    viewSettingHelp.setOnClickListener(null);
    viewSettingHelp = null;
    viewSettingClearCache.setOnClickListener(null);
    viewSettingClearCache = null;
    viewSettingVersion.setOnClickListener(null);
    viewSettingVersion = null;
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;

    super.unbind();
  }
}
