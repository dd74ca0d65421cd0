package com.quanerex.android.andesui.feedback.screen.type;

/**
 * A feedback screen's type. {@link #b} is the plain one, with no coloured header band; {@link c}
 * gives the band a colour.
 */
public abstract class a {
    public static final a b = new a() {
    };
}
