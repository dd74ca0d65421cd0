package com.quanerex.android.andesui.tooltip.style;

/** The companion that callers reach as {@code AndesTooltipSize.Companion}; the sizes are read by name. */
public final class TooltipSizeCompanion {
}
