package com.quanerex.android.andesui.badge.orientation;

/** Which side of a pill's text its icon stands on: {@link AndesBadgeIconOrientationLeft#INSTANCE} left, {@link AndesBadgeIconOrientationRight#INSTANCE} right. */
public abstract class AndesBadgeIconOrientation {
    public abstract boolean isLeft();
}
