/*
 * Modal loading indicator with a rotating logo and an optional message. show starts the rotation
 * only when the dialog is not already visible, and dismiss always stops it, so repeated show calls
 * do not restart the spin. A tap on the outer container closes the dialog unless
 * setCancelOnClick(false) was called.
 */
package com.xc.teacher.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseDialog;

/**
 * LoadingDialog
 */

public class LoadingDialog extends BaseDialog implements View.OnClickListener {

    private ImageView loadingLogo;
    private LinearLayout container;
    private LinearLayout contentContainer;
    private TextView loadingText;
    /**
     * Governs only taps on the container; it does not change the back key behaviour.
     */
    private boolean cancelOnClick = true;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.view_cus_progress_small_black_bg_dialog);
        container = (LinearLayout) findViewById(R.id.container);
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        loadingLogo = (ImageView) findViewById(R.id.loading_logo);
        loadingText = (TextView) findViewById(R.id.loading_desc);
        // Only the outer container listens for clicks, so onClick sees only that view.
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container) {
            if (isShowing() && cancelOnClick) {
                dismiss();
            }
        }
    }

    public void setLoadingText(String text) {
        // A null or empty message hides the text row. The text is still assigned, so the view
        // never keeps an older message.
        if (!TextUtils.isEmpty(text)) {
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
        }
        loadingText.setText(text);
    }

    public void setCancelOnClick(boolean cancelOnClick) {
        this.cancelOnClick = cancelOnClick;
    }

    @Override
    public void show() {
        // Skipping the restart while visible keeps the spin smooth when show is called again.
        if (loadingLogo != null && !isShowing()) {
            Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.loading_roate);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            // A linear interpolator keeps the rotation speed constant instead of easing at the
            // start and end of each cycle.
            rotateAnim.setInterpolator(linearInterpolator);
            loadingLogo.startAnimation(rotateAnim);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Stops the rotation so it does not keep running while the dialog is hidden.
        loadingLogo.clearAnimation();
        super.dismiss();
    }
}
