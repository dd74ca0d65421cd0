package com.quanerex.android.andesui.badge.orientation;

/** The icon left of the text; {@link #b} is the one instance. */
public final class b extends d {
    public static final b b = new b();

    private b() {
    }

    @Override
    public boolean isLeft() {
        return true;
    }
}
