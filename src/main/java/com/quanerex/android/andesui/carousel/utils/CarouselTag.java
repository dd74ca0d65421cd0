/*
 * Memberless interface; implementing it adds a type and no behaviour.
 */
package com.quanerex.android.andesui.carousel.utils;

public interface CarouselTag {
}
