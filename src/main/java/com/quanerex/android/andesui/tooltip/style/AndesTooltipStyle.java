/*
 * Three tooltip colour schemes, each packed as two ARGB ints. AndesTooltip passes the first to the
 * background drawable and the second to each text view.
 */
package com.quanerex.android.andesui.tooltip.style;

/** The colour scheme of an AndesTooltip: background, then text colour. */
public enum AndesTooltipStyle {
    LIGHT(0xFFFFFFFF, 0xE6000000),
    DARK(0xFF333333, 0xFFFFFFFF),
    HIGHLIGHT(0xFF3483FA, 0xFFFFFFFF);

    public static final TooltipStyleCompanion Companion = new TooltipStyleCompanion();

    public final int backgroundColor;
    public final int textColor;

    AndesTooltipStyle(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}
