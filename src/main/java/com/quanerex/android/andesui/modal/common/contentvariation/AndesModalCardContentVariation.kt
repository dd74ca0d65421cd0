package com.quanerex.android.andesui.modal.common.contentvariation

/** How a card modal sizes the image of its content. */
enum class AndesModalCardContentVariation {
    NONE,
    SMALL_ILLUSTRATION
}
