/*
 * Loads an image named resourceName through RemoteResources when invoked and decodes the returned
 * source into a BitmapDrawable, returning null without decoding when no source is available.
 */
package com.quanerex.android.uicomponents.resourceprovider.provider.remote

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.quanerex.android.on.demand.resources.core.RemoteResources
import okio.Okio

internal class RemoteDrawableLoader(
    private val resourceName: String,
    private val context: Context
) : () -> BitmapDrawable? {
    override fun invoke(): BitmapDrawable? {
        val source = RemoteResources.createImageBuilder().withName(resourceName)
            .loadSource()
        val drawable =
            if (source != null) BitmapDrawable(
                context.resources,
                BitmapFactory.decodeStream(Okio.buffer(source).inputStream())
            ) else null
        // The source is closed only after decodeStream has read it through the buffered stream.
        source?.close()
        return drawable
    }
}
