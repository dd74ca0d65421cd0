package com.quanerex.android.andesui.button.size

import com.tortadex.driver.R

/** The height and text size of an AndesButton. */
enum class AndesButtonSize(val height: Int, val textSize: Int) {
    LARGE(R.dimen.andes_button_height_large, R.dimen.andes_button_text_size_large),
    MEDIUM(R.dimen.andes_button_height_medium, R.dimen.andes_button_text_size_medium),
    SMALL(R.dimen.andes_button_height_small, R.dimen.andes_button_text_size_small);

    companion object {
        /** Maps a name such as "large" or "SMALL" to its size, ignoring case. */
        @JvmStatic
        fun fromString(value: String): AndesButtonSize = valueOf(value.uppercase())
    }
}
