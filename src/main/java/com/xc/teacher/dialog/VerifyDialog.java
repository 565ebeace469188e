/*
 * Image-captcha dialog with an input field and next, cancel and confirm buttons. The caller
 * supplies each image through setCaptcha and reacts to the next button by loading a new image.
 * Confirm passes the entered code with spaces removed and leaves the dialog open, so the caller
 * can clearCode and show a new image after a failed check. Cancel notifies its listener and then
 * dismisses. The soft keyboard is requested each time the dialog is shown.
 */
package com.xc.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.widget.PhoneEditText;

/**
 * 图形验证码对话框
 */

public class VerifyDialog extends Dialog {

    ImageView verifyImage;
    EditText verifyCode;
    TextView nextButton;
    TextView cancelButton;
    TextView confirmButton;

    Bitmap captchaBitmap;

    //下一图片监听器
    VerifyDialog.OnNextListener nextListener;
    //取消监听器
    VerifyDialog.OnCancelListener cancelListener;
    //确认监听器
    VerifyDialog.VerifyConfirmListener confirmListener;

    public void setNextListener(OnNextListener nextListener) {
        this.nextListener = nextListener;
    }

    public void setConfirmListener(VerifyDialog.VerifyConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(VerifyDialog.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void clearCode() {
        if (verifyCode != null) {
            verifyCode.setText("");
        }
    }

    /**
     * Replaces the shown image; passing null clears it.
     */
    public void setCaptcha(Bitmap bitmap) {
        if (verifyImage != null) {
            verifyImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 确认按钮回调，传入输入的验证码
     */
    public interface VerifyConfirmListener {
        /**
         * Receives the typed code after PhoneEditText.removeSpaces.
         */
        void onConfirmClick(String code);
    }

    public VerifyDialog(final Context context) {
        super(context);
        // setting layout
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = factory.inflate(R.layout.verify_dialog_layout,null);
        addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

        setContentView(view);
        // Outside taps are ignored. setCancelable is not changed here, so the back key still
        // cancels.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // A transparent window background and zero decor padding let the layout's own background
        // show. Together with MATCH_PARENT below, the dialog spans the full screen width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.appearStyle);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Takes effect with FLAG_DIM_BEHIND, which is set above; 0.8 darkens the screen behind the
        // dialog heavily.
        params.dimAmount = 0.8f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        bindViews(view);
        bindListeners(this);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager manager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // showSoftInput here
                manager.showSoftInput(verifyCode, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void bindViews(View view) {
        verifyImage = (ImageView) view.findViewById(R.id.verify_image);
        verifyCode = (EditText) view.findViewById(R.id.verify_code);
        nextButton = (TextView) view.findViewById(R.id.next_btn);
        cancelButton = (TextView) view.findViewById(R.id.cancel_btn);
        confirmButton = (TextView) view.findViewById(R.id.confirm_btn);
    }

    private void bindListeners(final Dialog dialog) {
        verifyImage.setImageBitmap(captchaBitmap);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only notifies the caller; the image changes when the caller calls setCaptcha.
                if(null != nextListener)
                    nextListener.onClick();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }

                // The cancel listener runs before dismissal, while the dialog is still showing.
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    // No dismiss follows, so the caller must close the dialog after a successful
                    // check.
                    String code = PhoneEditText.removeSpaces(verifyCode.getText());
                    confirmListener.onConfirmClick(code);
                }
            }
        });
    }

    /**
     * 下一图片监听器
     */
    public interface OnNextListener {

        /**
         * Called with no arguments each time the next button is tapped.
         */
        void onClick();
    }

    /**
     * 取消监听器
     */
    public interface OnCancelListener {

        void onCancel();
    }
}
