package com.quanerex.android.andesui.message.type

import com.tortadex.driver.R

/** The kinds of message, each with its colour. */
enum class AndesMessageType(val color: Int) {
    NEUTRAL(R.color.andes_accent_color_500),
    SUCCESS(R.color.andes_green_500),
    WARNING(R.color.andes_orange_500),
    ERROR(R.color.andes_red_500);

    companion object {
        /** Maps a name such as "error" or "SUCCESS" to its type, ignoring case. */
        @JvmStatic
        fun getType(name: String): AndesMessageType = valueOf(name.uppercase())

        fun a(name: String): AndesMessageType = getType(name)
    }
}
