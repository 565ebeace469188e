/*
 * An EditText that watches its own text and calls the registered OnInputCompleteListener whenever
 * an insertion leaves exactly 11 characters once spaces are removed. The watcher is attached in
 * the constructor, and the listener can be set or replaced at any time; with none set, nothing
 * happens.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号输入框：输入满 11 位时回调输入完成监听。
 */
public class PhoneEditText extends AppCompatEditText {

    /**
     * 手机号位数
     */
    private static final int PHONE_LENGTH = 11;

    private OnInputCompleteListener inputCompleteListener;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the look of a plain EditText when the view is inflated
        // without a style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A watcher rather than an onTextChanged override, because subclasses override
        // onTextChanged without calling super.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when an edit adds text and the number reaches 11 digits.
                if (count > 0 && inputCompleteListener != null
                        && removeSpaces(s).length() == PHONE_LENGTH) {
                    // Example: with "123 4567 890", typing one more digit leaves 11 characters
                    // after spaces are removed, so the listener fires. Deleting a digit or typing
                    // a twelfth does not. Characters are counted, not checked as digits.
                    inputCompleteListener.onInputComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 去掉所有空格；null 返回 ""
     */
    public static String removeSpaces(CharSequence text) {
        // Only the space character is removed; other whitespace still counts toward the length.
        return text == null ? "" : text.toString().replace(" ", "");
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * 输入完成监听
     */
    public interface OnInputCompleteListener {
        void onInputComplete();
    }
}
