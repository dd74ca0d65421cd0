package com.quanerex.android.andesui.tooltip.location;

/**
 * A place where a tooltip can stand beside its target view.
 */
public interface TooltipLocation {
}
