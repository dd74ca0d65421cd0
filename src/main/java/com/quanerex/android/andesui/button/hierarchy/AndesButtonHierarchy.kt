package com.quanerex.android.andesui.button.hierarchy

import com.tortadex.driver.R

/**
 * The visual weight of an AndesButton: the background and text colours of its enabled state.
 * A disabled button uses the disabled colours whatever its hierarchy.
 */
enum class AndesButtonHierarchy(val backgroundColor: Int, val textColor: Int) {
    LOUD(R.color.andes_accent_color_500, R.color.andes_text_color_white),
    QUIET(R.color.andes_button_quiet_background, R.color.andes_accent_color_500),
    TRANSPARENT(R.color.andes_transparent, R.color.andes_accent_color_500);

    companion object {
        /** Maps a name such as "loud" or "QUIET" to its hierarchy, ignoring case. */
        @JvmStatic
        fun fromString(value: String): AndesButtonHierarchy = valueOf(value.uppercase())
    }
}
