package com.quanerex.android.mlwebkit.inappbrowser

import android.content.Intent
import android.net.Uri
import com.tortadex.driver.openByLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppBrowserActivityTest {

    @Test
    fun inAppBrowserLinkOpensTheUrlOutsideTheApp() {
        // The link that the open_in_app_browser page action builds.
        // The in-app browser flag is off, so the url goes to a plain VIEW intent and the screen closes.
        val activity = openByLink(InAppBrowserActivity::class.java, "meli://in-app-browser/?url=" + Uri.encode("https://www.example.com/help")).get()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/help", opened.dataString)
        assertTrue(activity.isFinishing)
    }
}
