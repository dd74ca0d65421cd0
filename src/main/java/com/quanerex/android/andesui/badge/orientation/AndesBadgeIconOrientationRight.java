package com.quanerex.android.andesui.badge.orientation;

/** The icon right of the text; {@link #INSTANCE} is the one instance. */
public final class AndesBadgeIconOrientationRight extends AndesBadgeIconOrientation {
    public static final AndesBadgeIconOrientationRight INSTANCE = new AndesBadgeIconOrientationRight();

    private AndesBadgeIconOrientationRight() {
    }

    @Override
    public boolean isLeft() {
        return false;
    }
}
