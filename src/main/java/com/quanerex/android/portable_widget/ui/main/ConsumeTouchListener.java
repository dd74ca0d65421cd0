/*
 * Shared stateless touch listener that marks each event it receives as handled, so the view's own
 * touch handling, clicks included, is skipped for those events.
 */
package com.quanerex.android.portable_widget.ui.main;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
