/*
 * Maps a string to its first character; an empty string makes substring throw.
 */
package com.tortadex.android.charlie_toolkit.model

internal object FirstCharTransform : (String) -> CharSequence {

    override fun invoke(item: String): CharSequence {
        return item.substring(0, 1)
    }
}
