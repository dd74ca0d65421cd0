package com.quanerex.android.andesui.badge.orientation;

/** Which side of a pill's text its icon stands on: {@link b#b} left, {@link c#b} right. */
public abstract class d {
    public abstract boolean isLeft();
}
