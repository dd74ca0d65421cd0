/*
 * Memberless interface; SwitchClickListener casts an adapter delegate to it.
 */
package com.quanerex.android.andesui.carousel.utils;

public interface CarouselMarker {
}
