package com.quanerex.android.andesui.feedback.screen.type;

/**
 * A feedback screen's type. {@link #PLAIN} is the plain one, with no coloured header band; {@link AndesFeedbackScreenTypeSimple}
 * gives the band a colour.
 */
public abstract class AndesFeedbackScreenType {
    public static final AndesFeedbackScreenType PLAIN = new AndesFeedbackScreenType() {
    };
}
