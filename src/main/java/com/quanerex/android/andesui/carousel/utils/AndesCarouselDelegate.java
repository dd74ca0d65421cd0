package com.quanerex.android.andesui.carousel.utils;

/**
 * The screen that feeds a carousel its pages. The pages are counted and bound by the screen's own
 * adapter code (for the blank modal, FilterScreenAdapter's carousel mode), so the type names the
 * screen without members of its own.
 */
public interface AndesCarouselDelegate {
}
