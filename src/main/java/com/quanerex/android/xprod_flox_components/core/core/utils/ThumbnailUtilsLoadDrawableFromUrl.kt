/*
 * Downloads an image from a URL on the calling thread and decodes it into a Drawable, reporting
 * any failure to the crash tracker.
 */
package com.quanerex.android.xprod_flox_components.core.core.utils

import android.content.Context
import android.graphics.drawable.Drawable

import com.facebook.imagepipeline.nativecode.b
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

import java.net.URL

// Falls back to a bundled placeholder drawable when the download fails.
internal fun loadDrawableFromUrl(url: String, context: Context): Drawable? {
    val drawableLoaded: Drawable? = try {
        val urlImage = URL(url)
        val photoInput = urlImage.openStream()
        // use closes the stream even if decoding throws; createFromStream may still return null,
        // which becomes the result.
        val drawable = photoInput.use { Drawable.createFromStream(it, null) }
        drawable
    } catch (e: Exception) {
        // The cause can be null, and then the message shows "null".
        CrashTracker.notifyException(
            TrackableException(
                "Error fetching the drawable from url: $url " +
                    "and the cause is: ${e.cause}",
                e
            )
        )
        b.t(context, R.drawable.andes_navegacion_compras_24)
    }
    return drawableLoaded
}
