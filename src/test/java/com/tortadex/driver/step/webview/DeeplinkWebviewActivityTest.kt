/*
 * Opens the web view step through a link carrying an encoded url, lets queued main-thread work
 * run, and checks that the screen's WebView last loaded that url.
 */
package com.tortadex.driver.step.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job C7: the web view step's link opens its page in the page container. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkWebviewActivityTest {

    @Test
    fun webviewLinkLoadsItsPage() {
        // Uri.encode escapes the page url so it stays a single query value.
        val link = "logistics://webview?url=" + Uri.encode("https://www.marketplace.example/help") + "&back_style=cross&back_color=%23FF0000"
        val activity = openByLink(DeeplinkWebviewActivity::class.java, link).get()
        // Lets work the activity queued on the main thread run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.marketplace.example/help", shadowOf(viewIn<WebView>(activity.window.decorView)!!).lastLoadedUrl)
    }
}
