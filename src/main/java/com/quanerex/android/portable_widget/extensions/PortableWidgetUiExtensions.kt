/*
 * Fills an AndesThumbnail from the first usable source, in priority order: a named remote
 * resource, then a URL downloaded asynchronously, then text initials, and finally a placeholder
 * icon. toDrawable does the download on the IO dispatcher and turns any failure into null. The URL
 * branch turns that null into an initials fallback plus a thrown exception. Small helpers toggle
 * view visibility and wrap an Int in AndesColor.
 */
package com.quanerex.android.portable_widget.extensions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tortadex.android.charlie_toolkit.extension.ImageLoadCallback
import com.tortadex.driver.R
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.thumbnail.AndesThumbnail
import com.quanerex.android.andesui.thumbnail.assetType.IconAssetType
import com.quanerex.android.andesui.thumbnail.assetType.AsyncImageAssetType
import com.quanerex.android.andesui.thumbnail.assetType.TextAssetType
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extension functions for common UI operations in portable widgets,
 * particularly for image handling and visibility management.
 * 
 * Usage:
 * ```kotlin
 * yourThumbnail.setImageFromString(context, urlImage, resourceName, initials, handleError)
 * yourView.showView()
 * yourView.hideView()
 * ```
 */
fun AndesThumbnail.setImageFromString(context: Context, urlImage: String?, resourceName: String?, initials: String?, handleError: Boolean) {
    // RemoteResources is initialized on every call, before any image loader is created from it.
    RemoteResources.initialize(context)
    // The current image is captured before any asset type is replaced, so the async asset and the
    // placeholder check see the prior drawable.
    val imageToUse = this.image
    if (!resourceName.isNullOrEmpty()) {
        // A non-empty resource name takes precedence even when a URL is also given.
        RemoteResources.createImageLoader()
            .withResource(resourceName)
            .withResourceListener(ImageLoadCallback(initials, this, context, 1))
            .load()
    } else if (!urlImage.isNullOrEmpty()) {
        val assetImage = AsyncImageAssetType(imageToUse) {
            // When the download fails, show the initials (if any) and fail the async load
            val drawable = urlImage.toDrawable(context) ?: run {
                if (initials != null) {
                    this.setAssetType(TextAssetType(initials))
                }
                throw Exception()
            }
            drawable
        }
        this.setAssetType(assetImage)
    } else {
        // Reached only when both the resource name and the URL are null or empty.
        if (!initials.isNullOrEmpty()) {
            this.setAssetType(TextAssetType(initials))
        } else {
            if (imageToUse is ColorDrawable && handleError) {
                val colorDrawable = ContextCompat.getDrawable(context, R.drawable.portable_widget_avatar_placeholder)!!
                this.setAssetType(IconAssetType(colorDrawable))
            } else {
                val colorDrawable = ContextCompat.getDrawable(context, R.drawable.portable_widget_avatar_placeholder)!!
                this.setAssetType(IconAssetType(colorDrawable))
            }
        }
    }
}

/**
 * runCatching wraps the whole IO block, so any load or decode exception yields null instead of
 * propagating.
 */
suspend fun String.toDrawable(context: Context): BitmapDrawable? = runCatching {
        withContext(Dispatchers.IO) {
            // Picasso's get() loads synchronously, which is why it runs inside Dispatchers.IO.
            val bitmap = Picasso.get().load(this@toDrawable).get()
            BitmapDrawable(context.resources, bitmap)
        }
}.getOrNull()

fun View.hideView() {
    // GONE also removes the view's space from layout, unlike INVISIBLE.
    this.visibility = View.GONE
}

fun View.showView() {
    this.visibility = View.VISIBLE
}

fun Int.createAndesColor(): AndesColor {
    return AndesColor(this)
}
