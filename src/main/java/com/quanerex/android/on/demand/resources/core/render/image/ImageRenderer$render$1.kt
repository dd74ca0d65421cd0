/*
 * Wraps one render of a file into an image view as a suspend function object that a coroutine can
 * invoke with its scope.
 */
package com.quanerex.android.on.demand.resources.core.render.image

import android.widget.ImageView
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The coroutine body that ImageViewRenderer launches: renders the file into the image view.
 */
internal class `ImageRenderer$render$1`(
    private val renderListener: RenderListener?,
    private val imageView: ImageView,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The render listener may be null, and renderImageFile receives it as given.
     */
    override suspend fun invoke(scope: CoroutineScope) = imageView.renderImageFile(renderListener, file)
}
