/*
 * Callbacks given an int while scrolling changes and again when it finishes.
 */
package com.tortadex.android.components.ui;

public interface ScrollListener {
    void onScrollChange(int i);

    void onScrollFinish(int i);
}
