/*
 * Binds the GuidePageActivity fields to their views in the given source and routes clicks on the
 * next button to onViewClicked. Every lookup is required, so a missing view or one of the wrong
 * type fails during binding. The next button is kept in nextButtonView so unbind can detach its
 * click listener. unbind nulls every bound field and clears the target, so a second call throws
 * IllegalStateException; the base binding then unbinds.
 */
package com.xc.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class GuidePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuidePageActivity target;

  private View nextButtonView;

  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next_btn, "field 'next'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dian1 = Utils.findRequiredViewAsType(source, R.id.dian_1, "field 'dian1'", ImageView.class);
    target.dian2 = Utils.findRequiredViewAsType(source, R.id.dian_2, "field 'dian2'", ImageView.class);
    target.dian3 = Utils.findRequiredViewAsType(source, R.id.dian_3, "field 'dian3'", ImageView.class);
    target.dian4 = Utils.findRequiredViewAsType(source, R.id.dian_4, "field 'dian4'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.next = null;
    target.dian1 = null;
    target.dian2 = null;
    target.dian3 = null;
    target.dian4 = null;

    // Detaching the listener drops the reference it holds to the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
