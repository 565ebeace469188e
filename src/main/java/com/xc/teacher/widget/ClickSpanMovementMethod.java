/*
 * Makes TextView links clickable without swallowing other touches. Each event is mapped to a
 * character offset, and LinkMovementMethod handles it only when a ClickableSpan covers that
 * offset. One shared instance is created lazily.
 */
package com.xc.teacher.widget;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只处理链接点击的 MovementMethod：触摸不在链接上时不消费事件，交给外层处理。
 */
public class ClickSpanMovementMethod extends LinkMovementMethod {

    private static ClickSpanMovementMethod instance;

    public static ClickSpanMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickSpanMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts view coordinates to layout coordinates by subtracting padding and adding
        // scroll: a tap at x 50 with 10 left padding and no scroll lands at 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            // Clears any highlight left by an earlier link press before the event goes to the
            // outer view.
            Selection.removeSelection(buffer);
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
