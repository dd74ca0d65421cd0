package com.quanerex.android.andesui.feedback.screen.type;

import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor;

/**
 * The simple feedback screen type: a header band in one colour.
 */
public final class AndesFeedbackScreenTypeSimple extends AndesFeedbackScreenType {
    public final AndesFeedbackScreenColor color;

    public AndesFeedbackScreenTypeSimple(AndesFeedbackScreenColor color) {
        this.color = color;
    }
}
