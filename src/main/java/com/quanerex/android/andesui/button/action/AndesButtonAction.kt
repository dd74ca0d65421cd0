package com.quanerex.android.andesui.button.action

/**
 * What a cloud button does besides its click listener. DEFAULT: nothing, the button keeps the
 * hierarchy it was built with.
 */
enum class AndesButtonAction {
    DEFAULT
}
