package com.quanerex.android.andesui.button.hierarchy

/** Which side of the button's text an icon stands on. */
enum class AndesButtonIconOrientation {
    LEFT,
    RIGHT
}
