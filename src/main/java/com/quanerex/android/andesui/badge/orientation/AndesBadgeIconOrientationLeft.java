package com.quanerex.android.andesui.badge.orientation;

/** The icon left of the text; {@link #INSTANCE} is the one instance. */
public final class AndesBadgeIconOrientationLeft extends AndesBadgeIconOrientation {
    public static final AndesBadgeIconOrientationLeft INSTANCE = new AndesBadgeIconOrientationLeft();

    private AndesBadgeIconOrientationLeft() {
    }

    @Override
    public boolean isLeft() {
        return true;
    }
}
