package com.quanerex.android.mlwebkit.deeplinks

import android.content.Intent
import android.net.Uri
import backend.Backend
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.api.RepositoryFactoryConfiguration
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web link opens the app deeplink that the server names for it, and the catcher closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeeplinksCatcherActivityTest {

    @Test
    fun webLinkOpensTheDeeplinkTheServerAnswers() {
        val context = RuntimeEnvironment.getApplication()
        // As the app's start does: storage, authentication (no user signed in), then the REST clients.
        AppStartSetup.startApp(context)
        RepositoryFactoryConfiguration.initialize(context)
        val backend = Backend.start()
        backend.putWebLink("/help/orders", "meli://home/orders")
        val link = backend.url() + "help/orders"

        val activity = Robolectric.buildActivity(DeeplinksCatcherActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        waitFor { activity.isFinishing }
        backend.close()

        assertTrue(activity.isFinishing)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("meli://home/orders"), opened.data)
        assertEquals(context.packageName, opened.`package`)
        assertEquals("GET /help/orders", backend.requests().single())
    }
}
