package com.quanerex.android.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the layouts of a root view and tells the listener when the soft keyboard opens or
 * closes: the keyboard is taken as shown while the window's visible frame leaves more than a
 * quarter of the root view's height uncovered.
 */
public final class KeyboardGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final KeyboardListener listener;
    private Boolean shown;

    public KeyboardGlobalLayoutListener(View rootView, KeyboardListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        boolean keyboardShown = height - visible.height() > height / 4;
        if (shown == null || shown != keyboardShown) {
            shown = keyboardShown;
            if (keyboardShown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }
}
