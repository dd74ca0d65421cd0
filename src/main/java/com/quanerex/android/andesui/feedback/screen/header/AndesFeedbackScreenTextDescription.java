package com.quanerex.android.andesui.feedback.screen.header;

/**
 * The description line under a feedback screen's title.
 */
public final class AndesFeedbackScreenTextDescription {
    public final String text;

    public AndesFeedbackScreenTextDescription(String text) {
        this.text = text;
    }
}
