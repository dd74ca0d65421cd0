package com.quanerex.android.andesui.tooltip.style;

/** DYNAMIC wraps the content; FULL_SIZE takes the screen's width. */
public enum AndesTooltipSize {
    DYNAMIC,
    FULL_SIZE;

    public static final TooltipSizeCompanion Companion = new TooltipSizeCompanion();
}
