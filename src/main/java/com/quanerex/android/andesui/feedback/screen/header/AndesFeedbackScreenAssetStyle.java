package com.quanerex.android.andesui.feedback.screen.header;

/**
 * How a feedback screen's header image is shown; {@link #c} is the round badge.
 */
public enum AndesFeedbackScreenAssetStyle {
    a,
    b,
    c
}
