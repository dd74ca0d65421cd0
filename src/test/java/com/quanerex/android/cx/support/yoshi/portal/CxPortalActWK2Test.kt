package com.quanerex.android.cx.support.yoshi.portal

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.remote.configuration.keepnite.FlagProvider
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help portal's link opens its screen on the portal page, whose native search opens the portal's results. */
@RunWith(RobolectricTestRunner::class)
class CxPortalActWK2Test {

    @Test
    fun thePortalLinkLoadsThePortalPageAndASearchOpensItsResults() {
        // The remote flag turns the portal's native search on; the page starts with it.
        FeatureFlags.flagProvider = object : FlagProvider {
            override fun isFlagEnabled(context: Context, key: String, defaultValue: Boolean) = isFlagEnabled(key, defaultValue)
            override fun isFlagEnabled(key: String, defaultValue: Boolean) = key == "cx_search_enabled" || defaultValue
        }
        try {
            val link = "meli://support/portal?url=" + Uri.encode("https://www.marketplace.example/help")
            val activity = openByLink(CxPortalActWK2::class.java, link).get()
            val webView = viewIn<WebView>(activity.window.decorView)!!
            waitFor { shadowOf(webView).lastLoadedUrl != null && activity.searchView != null }
            assertEquals("https://www.marketplace.example/help", shadowOf(webView).lastLoadedUrl)

            activity.searchView!!.setQuery("envio", true)
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals("support", opened.data!!.host)
            assertEquals("https://www.marketplace.example/help?q=envio", opened.data!!.getQueryParameter("url"))
        } finally {
            FeatureFlags.flagProvider = null
        }
    }
}
