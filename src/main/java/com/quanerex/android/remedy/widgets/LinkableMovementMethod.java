/*
 * Makes ClickableSpans in a TextView respond to touch. A press selects the span under the finger
 * and a release runs that span's onClick. Touches that miss every span, and any action other than
 * press and release, fall through to Touch for ordinary scrolling.
 */
package com.quanerex.android.remedy.widgets;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LinkableMovementMethod extends LinkMovementMethod {
    public static LinkableMovementMethod instance;

    @Override // android.text.method.LinkMovementMethod, android.text.method.BaseMovementMethod
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "buffer");
        LandingUtils.checkParameterNotNull(event, "event");
        int action = event.getAction();
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP.
        if (action == 0 || action == 1) {
            // The touch point becomes a layout coordinate by subtracting padding and adding
            // scroll; for example, x=150 with 30 left padding and 20 scrolled gives 140.
            int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
            int y = ((int) event.getY()) - widget.getTotalPaddingTop();
            int scrollX = x + widget.getScrollX();
            int scrollY = y + widget.getScrollY();
            Layout layout = widget.getLayout();
            int lineForVertical = layout.getLineForVertical(scrollY);
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, scrollX);
            ClickableSpan[] link = buffer.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            LandingUtils.checkNotNullValue(link, "link");
            // True when no span covers the offset. The selection is dropped so that a highlight
            // from an earlier press doesn't linger, and false tells the caller the event wasn't
            // consumed.
            if (!(!(link.length == 0))) {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
            if (action == 0) {
                // When spans overlap, only the first one returned is selected or clicked.
                Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
            } else if (action == 1) {
                link[0].onClick(widget);
            }
            // Lets a LinkableLabel know that a link took this touch.
            if (widget instanceof LinkableLabel) {
                ((LinkableLabel) widget).setLinkHit(true);
            }
        } else {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        return true;
    }
}
