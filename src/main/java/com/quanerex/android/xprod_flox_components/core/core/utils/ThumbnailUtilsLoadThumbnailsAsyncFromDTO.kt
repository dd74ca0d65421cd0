package com.quanerex.android.xprod_flox_components.core.core.utils

import android.content.Context
import android.graphics.drawable.Drawable

import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data.ThumbnailDTO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadThumbnail(context: Context, asset: ThumbnailDTO): Drawable? {
    val url = asset.src
    // The IO dispatcher keeps the blocking download off the caller's thread. The caller resumes on
    // its own context afterwards.
    return withContext(Dispatchers.IO) {
        loadDrawableFromUrl(url, context)
    }
}

/** The loader of one thumbnail's image: a failed or empty load leaves the placeholder. */
internal fun thumbnailLoader(context: Context, asset: ThumbnailDTO): suspend () -> Drawable =
    { requireNotNull(loadThumbnail(context, asset)) }
