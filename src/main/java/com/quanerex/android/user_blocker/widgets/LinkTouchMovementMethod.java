/*
 * Handles touches on a TextView's text so that pressing a clickable span selects it and releasing
 * over it fires its click. Other touch actions, and touches outside any link, go to the default
 * Touch scrolling. The touch point is turned into a text offset by removing the view's padding and
 * adding its scroll, and that offset is then used to look up spans. A hit also marks a
 * LinkableLabel widget as having had a link touched.
 */
package com.quanerex.android.user_blocker.widgets;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LinkTouchMovementMethod extends LinkMovementMethod {

    public static LinkTouchMovementMethod instance;

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "buffer");
        LandingUtils.checkParameterNotNull(event, "event");
        int action = event.getAction();

        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves, cancels and the rest only scroll.
        if (action != 0 && action != 1) {
            return Touch.onTouchEvent(widget, buffer, event);
        }

        int x = (int)event.getX();
        int y = (int)event.getY();

        // Padding is removed and scroll added to get layout coordinates; a touch at x 50 with left
        // padding 10 and scroll 0 becomes x 40.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // Several spans may cover the offset; only the first one found is selected and clicked.
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        ClickableSpan[] link = spans;
        LandingUtils.checkNotNullValue(link, "link");

        if (!(link.length == 0 ? true : false)) {
            if (action == MotionEvent.ACTION_DOWN) {
                Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0]));
            } else if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(widget);
            }

            if (widget instanceof LinkableLabel) {
                ((LinkableLabel)widget).setLinkHit(true);
            }

            return true;
        } else {
            // On a miss, the selection is cleared and false is returned, so the event is not
            // consumed.
            Selection.removeSelection(buffer);
            Touch.onTouchEvent(widget, buffer, event);
            return false;
        }
    }
}
