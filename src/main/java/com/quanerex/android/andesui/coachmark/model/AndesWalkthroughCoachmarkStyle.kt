package com.quanerex.android.andesui.coachmark.model

/**
 * Shape of the highlight that a walkthrough step draws around its view.
 */
enum class AndesWalkthroughCoachmarkStyle {
    CIRCLE,
    RECTANGLE,
    HAMBURGER,
    MENU_ITEM,
}
