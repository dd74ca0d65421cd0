package com.quanerex.android.on.demand.resources.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import backend.Backend
import com.quanerex.android.on.demand.resources.core.listener.ResourceListener
import com.tortadex.driver.waitFor
import okio.Okio
import okio.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

/** On-demand resources: fetched once from the server, then rendered from the cache; a missing one fails. */
@RunWith(RobolectricTestRunner::class)
// The manifest's DriverApplication is still left out of the build.
@Config(application = android.app.Application::class)
class RemoteResourcesTest {

    @Test
    fun fetchesThenRendersFromCacheAndReportsMissing() {
        val backend = Backend.start()
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        backend.putResource("image", "logo", png)
        val context = RuntimeEnvironment.getApplication()
        RemoteResources.initialize(context)

        val results = mutableListOf<String>()
        RemoteResources.createImageBuilder().withName("logo").withName("missing")
            .withResourceListener(object : ResourceListener {
                override fun onFailure(resourceName: String, throwable: Throwable) { results += "failed $resourceName" }
                override fun onResourceFetch(resourceName: String, source: Source) {
                    results += "$resourceName ${Okio.buffer(source).readByteArray().size}"
                }
            }).fetch()
        waitFor { results.size == 2 }
        assertEquals(setOf("logo ${png.size}", "failed missing"), results.toSet())

        val requestsBefore = backend.requests().size
        val view = ImageView(context)
        RemoteResources.createImageBuilder().withName("logo").loadInto(view)
        waitFor { view.drawable != null }
        assertTrue(view.drawable is BitmapDrawable)
        assertEquals(requestsBefore, backend.requests().size)
        backend.close()
    }
}
