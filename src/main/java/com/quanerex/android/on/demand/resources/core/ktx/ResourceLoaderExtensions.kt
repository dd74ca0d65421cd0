package com.quanerex.android.on.demand.resources.core.ktx

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.quanerex.android.on.demand.resources.core.listener.ResourceListener
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener
import okio.Okio
import okio.Source
import java.io.File

/** Loads the on-demand resource into this view, with the loader set up by builder. */
fun View.load(resource: String, builder: ResourceLoader.() -> ResourceLoader) =
    ViewExtensionsKt.renderWithBuilder(this, resource) { loader: Any? -> (loader as ResourceLoader).builder() }

/** Fetches the on-demand image resource and hands it, decoded, to onDrawable. */
fun View.renderWithRenderer(resource: String, onDrawable: (Drawable) -> Unit) =
    ViewExtensionsKt.renderWithRenderer(this, resource, object : ResourceRenderer {
        override fun renderStream(resourceName: String, view: View, source: Source) {
            val bitmap = Okio.buffer(source).use { buffered -> BitmapFactory.decodeStream(buffered.inputStream()) } ?: return
            onDrawable(BitmapDrawable(view.resources, bitmap))
        }

        override fun renderFile(resourceName: String, view: View, file: File, renderListener: RenderListener?) =
            renderStream(resourceName, view, Okio.source(file))
    })

/** Tells callback of the fetch's outcome, as a SuccessResult or a FailureResult. */
fun ResourceLoader.withResourceListener(callback: (ResourceResult) -> Unit): ResourceLoader =
    withResourceListener(ResourceListenerAdapter { result: Any? -> callback(result as ResourceResult) } as ResourceListener)
