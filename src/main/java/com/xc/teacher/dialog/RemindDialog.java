/*
 * General reminder dialog with an optional title, a message and up to two buttons. Chained setters
 * fill the parts, and an empty string hides the matching part. Both buttons go through onClick to
 * one OnRemindListener, which gets the clicked view so the caller can tell the buttons apart by
 * id. A tap on the outer container dismisses unless setCancelOnTouchOutside(false) was called.
 * Clicks on the content area are taken and ignored.
 */
package com.xc.teacher.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseDialog;

/**
 * 一般的提醒对话框
 */

public class RemindDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout container;
    private LinearLayout contentContainer;
    private TextView contentText;
    private TextView titleText;
    private TextView sureButton;
    private TextView cancelButton;
    private View verticalLine;
    private OnRemindListener listener;
    private boolean cancelOnTouchOutside = true;
    /**
     * Has no setter in this class, so each button tap dismisses before the listener runs.
     */
    private boolean dismissOnButton = true;


    public RemindDialog(Context context, OnRemindListener listener) {
        super(context);
        this.listener = listener;
        initViews();
        container.setOnClickListener(this);
        contentContainer.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initViews() {
        setContentView(R.layout.normal_remind_dialog);
        container = (LinearLayout) findViewById(R.id.container);
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        contentText = (TextView) findViewById(R.id.content);
        titleText = (TextView) findViewById(R.id.title);
        sureButton = (TextView) findViewById(R.id.sure_btn);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        verticalLine = findViewById(R.id.vertical_line);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.container) {
            if (isShowing() && cancelOnTouchOutside) {
                dismiss();
            }
        } else if (vId == R.id.content_container) {

        } else if (vId == R.id.sure_btn || vId == R.id.cancel_btn) {
            // The dialog is dismissed before the listener runs, so the callback may show another
            // dialog without this one still on screen.
            if (dismissOnButton) {
                dismiss();
            }
            if (listener != null) {
                listener.onRemind(v);
            }
        }
    }

    public RemindDialog setTitleText(int title) {
        // Looks up the string resource and reuses the String overload, so an empty resource also
        // hides the title.
        setTitleText(context.getResources().getString(title));
        return this;
    }

    public RemindDialog setTitleText(String title) {

        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        return this;
    }

    public RemindDialog setContent(int content) {
        setContent(context.getResources().getString(content));
        return this;
    }

    public RemindDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        } else {
            contentText.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 取消按钮文字 为空则隐藏对话框按钮
     * @param cancelText 按钮文字
     * @return RemindDialog 对象
     */
    public RemindDialog setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            // Hiding either button also hides the divider between them. Setting text later shows
            // the button again but leaves the divider as it is.
            verticalLine.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 确定按钮文字 为空则隐藏对话框按钮
     * @param sureText 按钮文字
     * @return RemindDialog 对象
     */
    public RemindDialog setSureText(String sureText) {
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
            sureButton.setVisibility(View.VISIBLE);
        } else {
            sureButton.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }
        return this;
    }

    public RemindDialog setCancelOnTouchOutside(boolean cancel) {
        // Affects only taps on the outer container; the back key is set separately through
        // setBackCancelable.
        cancelOnTouchOutside = cancel;
        return this;
    }

    public RemindDialog setBackCancelable(boolean cancelable) {
        // Dialog.setCancelable decides whether the back key closes the dialog.
        setCancelable(cancelable);
        return this;
    }

    /**
     * A single callback serves both buttons; compare view.getId() with sure_btn or cancel_btn.
     */
    public interface OnRemindListener {
        void onRemind(View view);
    }
}
