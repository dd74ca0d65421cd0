package com.quanerex.android.cx.support.yoshi.portal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.remote.configuration.keepnite.FlagProvider
import com.tortadex.driver.viewIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
            val app = RuntimeEnvironment.getApplication()
            val link = Uri.parse("meli://support/portal?url=" + Uri.encode("https://www.marketplace.example/help"))
            val intent = Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName)
            assertEquals(CxPortalActWK2::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

            val activity = Robolectric.buildActivity(CxPortalActWK2::class.java, intent).setup().get()
            val webView = viewIn<WebView>(activity.window.decorView)!!
            val end = System.currentTimeMillis() + 5_000
            while ((shadowOf(webView).lastLoadedUrl == null || activity.searchView == null) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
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
