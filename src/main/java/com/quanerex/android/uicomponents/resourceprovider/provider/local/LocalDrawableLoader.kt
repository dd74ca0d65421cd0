/*
 * Resolves a drawable by resource name in the app's own package when invoked, returning what
 * ContextCompat gives for the looked-up id.
 */
package com.quanerex.android.uicomponents.resourceprovider.provider.local

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

internal class LocalDrawableLoader(
    private val context: Context,
    private val resourceName: String
) : () -> Drawable? {
    override operator fun invoke(): Drawable? {
        // getIdentifier returns 0 when no drawable with this name exists in the package.
        val resId =
            context.resources.getIdentifier(resourceName, "drawable", context.packageName)
        return ContextCompat.getDrawable(context, resId)
    }
}
