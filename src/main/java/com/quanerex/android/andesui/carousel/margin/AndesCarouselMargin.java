package com.quanerex.android.andesui.carousel.margin;

/** The space around a carousel's pages: the default andes margin, or none. */
public enum AndesCarouselMargin {
    DEFAULT,
    NONE
}
