package com.quanerex.android.andesui.carousel.title

/** Whether a carousel shows its title. */
interface AndesCarouselTitleVisibility {
    fun h(): Boolean
}
