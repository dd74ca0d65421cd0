package com.quanerex.android.andesui.badge.orientation;

/** The icon right of the text; {@link #b} is the one instance. */
public final class c extends d {
    public static final c b = new c();

    private c() {
    }

    @Override
    public boolean isLeft() {
        return false;
    }
}
