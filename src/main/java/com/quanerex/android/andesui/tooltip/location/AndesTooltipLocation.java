package com.quanerex.android.andesui.tooltip.location;

/** The side of its target view where an AndesTooltip stands. */
public enum AndesTooltipLocation implements TooltipLocation {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
