package com.quanerex.android.uicomponents.resourceprovider.provider.local

import android.content.Context
import android.graphics.drawable.Drawable
import com.quanerex.android.uicomponents.resourceprovider.provider.ResourceProviderStrategy
import kotlinx.coroutines.Dispatchers

/**
 * Loads a drawable of this app's resources, off the main thread; null when it has none of that name.
 */
class LocalResourceProviderStrategy : ResourceProviderStrategy(Dispatchers.IO) {
    override fun loadDrawable(context: Context, resourceName: String): Drawable? = LocalDrawableLoader(context, resourceName).invoke()
}
