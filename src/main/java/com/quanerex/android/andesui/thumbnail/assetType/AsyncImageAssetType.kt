package com.quanerex.android.andesui.thumbnail.assetType

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** An image loaded in the background; the placeholder shows until the load ends. */
class AsyncImageAssetType(@JvmField val placeholder: Drawable?, private val loader: suspend () -> Drawable) : AndesThumbnailAssetType() {

    /** Runs the load on the main thread's scope; a failed load leaves the placeholder. */
    fun load(onLoaded: (Drawable) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            runCatching { loader() }.onSuccess(onLoaded)
        }
    }
}
