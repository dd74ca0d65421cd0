/*
 * Wraps a Drawable callback as an untyped function; any non-Drawable argument fails the cast with
 * ClassCastException.
 */
package com.quanerex.android.uicomponents.resourceprovider.builder

import android.graphics.drawable.Drawable

internal class ImageLoadCallback(private val success: (Drawable) -> Unit) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        success.invoke(p1 as Drawable)
    }
}
