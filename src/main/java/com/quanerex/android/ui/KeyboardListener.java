package com.quanerex.android.ui;

/**
 * Told when the soft keyboard opens or closes over a view (see KeyboardGlobalLayoutListener).
 */
public interface KeyboardListener {
    void onKeyboardShown();

    void onKeyboardHidden();
}
