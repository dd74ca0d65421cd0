package com.quanerex.android.uicomponents.resourceprovider.provider.andes

import android.content.Context
import android.graphics.drawable.Drawable
import com.quanerex.android.uicomponents.resourceprovider.provider.ResourceProviderStrategy
import kotlinx.coroutines.Dispatchers

/**
 * Loads an icon of the design system's offline icon set, off the main thread; null when it has none of that name.
 */
class AndesResourceProviderStrategy : ResourceProviderStrategy(Dispatchers.IO) {
    override fun loadDrawable(context: Context, resourceName: String): Drawable? = AndesDrawableLoader(context, resourceName).invoke()
}
