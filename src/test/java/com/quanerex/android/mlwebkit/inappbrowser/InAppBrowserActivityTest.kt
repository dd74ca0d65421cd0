package com.quanerex.android.mlwebkit.inappbrowser

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppBrowserActivityTest {

    @Test
    fun inAppBrowserLinkOpensTheUrlOutsideTheApp() {
        // The link that the open_in_app_browser page action builds.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://in-app-browser/?url=" + Uri.encode("https://www.example.com/help")))
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(InAppBrowserActivity::class.java.name, target)

        // The in-app browser flag is off, so the url goes to a plain VIEW intent and the screen closes.
        val activity = Robolectric.buildActivity(InAppBrowserActivity::class.java, link).setup().get()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/help", opened.dataString)
        assertTrue(activity.isFinishing)
    }
}
