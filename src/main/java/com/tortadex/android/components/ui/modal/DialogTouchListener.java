package com.tortadex.android.components.ui.modal;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Touches on the root container of a card-style AbstractComponentDialog (the dialog role of the
 * merged ComponentTouchListener, kind 0).
 */
public final class DialogTouchListener implements View.OnTouchListener {
    private final AbstractComponentDialog dialog;

    public DialogTouchListener(AbstractComponentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        LandingUtils.checkParameterNotNull(dialog, "this$0");
        // performClick runs for every event, before the dismissed and action checks.
        view.performClick();
        // Only a finger lift counts, and only while the close button is shown.
        if (!dialog.dismissed && motionEvent.getAction() == MotionEvent.ACTION_UP && !dialog.isCloseButtonHidden()) {
            final Rect rect = new Rect();
            final View contentContainer = dialog.contentContainer;
            if (contentContainer == null) {
                LandingUtils.throwUninitialized("contentContainer");
                throw null;
            }
            contentContainer.getDrawingRect(rect);
            final int[] location = new int[2];
            contentContainer.getLocationOnScreen(location);
            rect.offsetTo(location[0], location[1]);
            // A lift outside the container's on-screen rect dismisses the dialog and consumes the
            // event.
            if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                dialog.dismiss();
                handled = true;
            }
        }
        return handled;
    }
}
