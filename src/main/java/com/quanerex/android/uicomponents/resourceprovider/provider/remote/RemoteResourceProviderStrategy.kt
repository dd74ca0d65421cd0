package com.quanerex.android.uicomponents.resourceprovider.provider.remote

import android.content.Context
import android.graphics.drawable.Drawable
import com.quanerex.android.uicomponents.resourceprovider.provider.ResourceProviderStrategy
import kotlinx.coroutines.Dispatchers

/**
 * Loads an image that the remote resources fetch from the server, off the main thread; null when it has none of that name.
 */
class RemoteResourceProviderStrategy : ResourceProviderStrategy(Dispatchers.IO) {
    override fun loadDrawable(context: Context, resourceName: String): Drawable? = RemoteDrawableLoader(resourceName, context).invoke()
}
