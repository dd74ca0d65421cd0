package com.quanerex.android.accountrecovery.ui.webview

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

/** Job J3: the recovery web view link loads the recovery page with the transaction code and callbacks in it. */
@RunWith(RobolectricTestRunner::class)
class RecoveryWebViewActivityTest {

    @Test
    fun recoveryLinkLoadsTheRecoveryPageWithItsParams() {
        val link = "meli://accountrecovery/webview?url=" + Uri.encode("https://www.marketplace.example/recovery") +
            "&transaction_code=T1&callback=&close_callback=meli%3A%2F%2Fhome"
        val activity = openByLink(RecoveryWebViewActivity::class.java, link).get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = viewIn<WebView>(activity.window.decorView)!!
        // The empty callback is dropped; the code and the close callback ride inside the page's url.
        assertEquals(
            "https://www.marketplace.example/recovery?transaction_code=T1&close_callback=meli%3A%2F%2Fhome",
            shadowOf(webView).lastLoadedUrl
        )
    }
}
