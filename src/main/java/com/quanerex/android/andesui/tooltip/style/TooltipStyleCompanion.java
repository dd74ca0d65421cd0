package com.quanerex.android.andesui.tooltip.style;

/** The companion that callers reach as {@code AndesTooltipStyle.Companion}; the styles are read by name. */
public final class TooltipStyleCompanion {
}
