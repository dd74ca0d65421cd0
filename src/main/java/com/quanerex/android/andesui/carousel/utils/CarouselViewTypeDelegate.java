package com.quanerex.android.andesui.carousel.utils;

/**
 * Picks the layout of a carousel's pages; the carousel's adapter (FilterScreenAdapter's carousel
 * mode) reads it when it creates a page.
 */
public interface CarouselViewTypeDelegate {
}
