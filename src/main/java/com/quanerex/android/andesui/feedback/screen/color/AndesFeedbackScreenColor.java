package com.quanerex.android.andesui.feedback.screen.color;

/**
 * The colour of a feedback screen's header band: success, warning or error.
 */
public enum AndesFeedbackScreenColor {
    GREEN(0xFF00A650),
    ORANGE(0xFFFF7733),
    RED(0xFFF23D4F);

    public final int argb;

    AndesFeedbackScreenColor(long argb) {
        this.argb = (int) argb;
    }
}
