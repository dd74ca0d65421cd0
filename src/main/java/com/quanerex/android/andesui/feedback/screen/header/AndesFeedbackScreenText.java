/*
 * Holds a feedback screen's title and optional description; the one-argument constructor leaves
 * the description null, which makes the screen hide its description line.
 */
package com.quanerex.android.andesui.feedback.screen.header;

/**
 * A feedback screen's title and its optional description.
 */
public final class AndesFeedbackScreenText {
    public final String title;
    public final AndesFeedbackScreenTextDescription description;

    public AndesFeedbackScreenText(String title) {
        this(title, null);
    }

    public AndesFeedbackScreenText(String title, AndesFeedbackScreenTextDescription description) {
        this.title = title;
        this.description = description;
    }
}
