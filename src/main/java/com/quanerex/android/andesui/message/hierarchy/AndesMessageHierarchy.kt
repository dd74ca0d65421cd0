package com.quanerex.android.andesui.message.hierarchy

/** LOUD fills the message with its type's colour; QUIET tints it and marks its edge. */
enum class AndesMessageHierarchy {
    LOUD,
    QUIET;

    companion object {
        /** Maps a name such as "loud" or "QUIET" to its hierarchy, ignoring case. */
        @JvmStatic
        fun getHierarchy(name: String): AndesMessageHierarchy = valueOf(name.uppercase())

        fun a(name: String): AndesMessageHierarchy = getHierarchy(name)
    }
}
