/*
 * Decodes a file into a bitmap on the IO dispatcher and sets it on the ImageView after the suspend
 * call returns. The optional listener is then told of success or given an IOException.
 */
package com.quanerex.android.on.demand.resources.core.render.image

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Okio
import java.io.File
import java.io.IOException

/**
 * This method takes a file as source of data.
 *
 * Optionally, you can add a listener to catch all the errors and control the workflow.
 */
internal suspend fun ImageView.renderImageFile(
    renderCallback: RenderListener?,
    file: File
) {
    // Any exception from opening, reading or decoding is caught here and passed to the listener
    // wrapped in an IOException.
    runCatching {
        val bitmap = withContext(Dispatchers.IO) {
            // Both use blocks close their sources even when decoding throws.
            Okio.source(file)
                .use {
                    Okio.buffer(it).use { bufferedSource ->
                        BitmapFactory.decodeStream(bufferedSource.inputStream())
                    }
                }
        }
        // decodeStream returns null for data that is not a decodable image, which takes the elvis
        // branch instead of throwing.
        bitmap?.also { setImageBitmap(it) }
            ?.also { (renderCallback as com.google.mlkit.common.internal.model.a?)?.o() }
            ?: (renderCallback as com.google.mlkit.common.internal.model.a?)
                ?.m(IOException("We couldn't decode the content into a bitmap"))
    }.onFailure { error ->
        file.name
        (renderCallback as com.google.mlkit.common.internal.model.a?)?.m(IOException(error))
    }
}
