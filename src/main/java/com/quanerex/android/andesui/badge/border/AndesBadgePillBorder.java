package com.quanerex.android.andesui.badge.border;

/**
 * Which corners of a pill are round, as {top-left, top-right, bottom-right, bottom-left}: CORNER
 * squares the top left one, CORNER_LEFT the bottom left one, ROUNDED_RIGHT rounds only the right
 * side, ROUNDED and STANDARD round all of them.
 */
public enum AndesBadgePillBorder {
    CORNER(false, true, true, true),
    CORNER_LEFT(true, true, true, false),
    ROUNDED(true, true, true, true),
    ROUNDED_RIGHT(false, true, true, false),
    STANDARD(true, true, true, true);

    public final boolean[] roundCorners;

    AndesBadgePillBorder(boolean... roundCorners) {
        this.roundCorners = roundCorners;
    }
}
