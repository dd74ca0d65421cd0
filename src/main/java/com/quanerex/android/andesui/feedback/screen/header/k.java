package com.quanerex.android.andesui.feedback.screen.header;

/**
 * The description line under a feedback screen's title.
 */
public final class k {
    public final String text;

    public k(String text) {
        this.text = text;
    }
}
