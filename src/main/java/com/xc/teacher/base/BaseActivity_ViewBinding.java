/*
 * Connects BaseActivity's @BindView fields and its @OnClick method to views found under a source
 * view, and undoes this in unbind. The constructor looks up each id, casts it to the field's type
 * and stores it on the target. For the ten clickable ids it also keeps the view in a private field
 * and installs a listener that forwards to target.onClick. unbind clears those target fields and
 * listeners and nulls target, so it can run only once; ButterKnife.bind in
 * BaseActivity.setContentView creates it, so every id must exist by then.
 */
package com.xc.teacher.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;

/**
 * The private View fields keep each clickable view so unbind can remove its listener after the
 * target's fields have been nulled.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View viewBack;

  private View viewWebClose;

  private View viewTitleContainer;

  private View viewMenu;

  private View viewRightBtn1;

  private View viewRightBtn2;

  private View viewRightBtn3;

  private View viewDesc;

  private View viewLeftDesc;

  private View viewReload;

  /**
   * findRequiredView throws IllegalStateException, naming the field or method from its description
   * string, when an id is absent. castView fails the same way when the view has the wrong type, so
   * a layout lacking any of these ids fails at bind time rather than with a later null.
   */
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking
    // after the current one, so a quick double tap reaches onClick once; the gate is shared by all
    // these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_close_view, "field 'webCloseView' and method 'onClick'");
    target.webCloseView = Utils.castView(view, R.id.web_close_view, "field 'webCloseView'", ImageView.class);
    viewWebClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_view_container, "field 'titleViewContainer' and method 'onClick'");
    target.titleViewContainer = Utils.castView(view, R.id.title_view_container, "field 'titleViewContainer'", LinearLayout.class);
    viewTitleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_view and title_arrow get fields only, with no click listener.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleArrow = Utils.findRequiredViewAsType(source, R.id.title_arrow, "field 'titleArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_menu, "field 'menuBtn' and method 'onClick'");
    target.menuBtn = Utils.castView(view, R.id.bt_menu, "field 'menuBtn'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // right_remind_view1 is stored as a plain View, so no cast is needed.
    target.rightRemindView1 = Utils.findRequiredView(source, R.id.right_remind_view1, "field 'rightRemindView1'");
    target.rightRemindView2 = Utils.findRequiredViewAsType(source, R.id.right_remind_view2, "field 'rightRemindView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn1, "field 'rightImage1' and method 'onClick'");
    target.rightImage1 = Utils.castView(view, R.id.right_btn1, "field 'rightImage1'", ImageView.class);
    viewRightBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn2, "field 'rightImage2' and method 'onClick'");
    target.rightImage2 = Utils.castView(view, R.id.right_btn2, "field 'rightImage2'", ImageView.class);
    viewRightBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn3, "field 'rightImage3' and method 'onClick'");
    target.rightImage3 = Utils.castView(view, R.id.right_btn3, "field 'rightImage3'", ImageView.class);
    viewRightBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_textView, "field 'descView' and method 'onClick'");
    target.descView = Utils.castView(view, R.id.desc_textView, "field 'descView'", TextView.class);
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_desc_text, "field 'leftDescView' and method 'onClick'");
    target.leftDescView = Utils.castView(view, R.id.left_desc_text, "field 'leftDescView'", TextView.class);
    viewLeftDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.title_all_view, "field 'baseTitleView'", BaseTitleView.class);
    target.titleContainerView = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'titleContainerView'", FrameLayout.class);
    // reload_container gets a listener but no field; BaseActivity fills reloadContainer itself
    // with findViewById.
    view = Utils.findRequiredView(source, R.id.reload_container, "method 'onClick'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the fields this class assigned; netErrorView, reloadContainer and the containers
    // set by findViewById keep their values.
    target.backView = null;
    target.webCloseView = null;
    target.titleViewContainer = null;
    target.titleView = null;
    target.titleArrow = null;
    target.menuBtn = null;
    target.rightRemindView1 = null;
    target.rightRemindView2 = null;
    target.rightImage1 = null;
    target.rightImage2 = null;
    target.rightImage3 = null;
    target.descView = null;
    target.leftDescView = null;
    target.viewLine = null;
    target.titleContainer = null;
    target.baseTitleView = null;
    target.titleContainerView = null;

    // Removing each listener drops the anonymous class that holds target, so these views no longer
    // reference the activity through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWebClose.setOnClickListener(null);
    viewWebClose = null;
    viewTitleContainer.setOnClickListener(null);
    viewTitleContainer = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewRightBtn1.setOnClickListener(null);
    viewRightBtn1 = null;
    viewRightBtn2.setOnClickListener(null);
    viewRightBtn2 = null;
    viewRightBtn3.setOnClickListener(null);
    viewRightBtn3 = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
    viewLeftDesc.setOnClickListener(null);
    viewLeftDesc = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}
