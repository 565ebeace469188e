/*
 * Binds the avatar image, name text and class-manager layout of MineFragment to views found in the
 * source view. It also routes clicks on five views (avatar, class manager, setting, sign and
 * safety) to the fragment's single onViewClicked handler through debouncing listeners. The
 * constructor does all lookups and wiring, and unbind undoes it by nulling the fragment fields and
 * detaching every listener.
 */
package com.xc.teacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View mineAvatarView;

  private View classManagerView;

  /**
   * Setting, sign and safety have no field on the fragment; these references are kept only so
   * unbind can detach their click listeners.
   */
  private View mineSettingView;

  private View mineSignView;

  private View mineSafetyView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mineAvatar' and method 'onViewClicked'");
    target.mineAvatar = Utils.castView(view, R.id.mine_avatar, "field 'mineAvatar'", ImageView.class);
    mineAvatarView = view;
    // All five listeners call the same handler, so onViewClicked has to tell the views apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_class_manager, "field 'classManager' and method 'onViewClicked'");
    target.classManager = Utils.castView(view, R.id.mine_class_manager, "field 'classManager'", RelativeLayout.class);
    classManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sign, "method 'onViewClicked'");
    mineSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_safety, "method 'onViewClicked'");
    mineSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineAvatar = null;
    target.mineName = null;
    target.classManager = null;

    mineAvatarView.setOnClickListener(null);
    mineAvatarView = null;
    classManagerView.setOnClickListener(null);
    classManagerView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineSignView.setOnClickListener(null);
    mineSignView = null;
    mineSafetyView.setOnClickListener(null);
    mineSafetyView = null;
  }
}
