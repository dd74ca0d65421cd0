/*
 * Wraps a resource name as a no-argument function that, on each call, builds a new
 * OfflineIconProviderStrategy and asks it for that drawable.
 */
package com.quanerex.android.uicomponents.resourceprovider.provider.andes

import android.content.Context
import android.graphics.drawable.Drawable
import com.quanerex.android.andesui.icons.OfflineIconProviderStrategy

internal class AndesDrawableLoader(
    private val context: Context,
    private val resourceName: String
) : () -> Drawable {
    override operator fun invoke(): Drawable = OfflineIconProviderStrategy(context).getDrawable(resourceName)
}
