package com.quanerex.android.cx.support.yoshi.portal

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.remote.configuration.keepnite.FlagProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tortadex.driver.ask
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The help portal's link opens its screen on the portal page, whose native search opens the portal's results; with
 * calls on, the page's install and uninstall of the calls module are answered by the device's Play Store.
 */
@RunWith(RobolectricTestRunner::class)
class CxPortalActWK2Test {

    /** The device's Play services, present (the host's device has none). */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    private fun flags(vararg on: String) {
        FeatureFlags.flagProvider = object : FlagProvider {
            override fun isFlagEnabled(context: Context, key: String, defaultValue: Boolean) = isFlagEnabled(key, defaultValue)
            override fun isFlagEnabled(key: String, defaultValue: Boolean) = key in on || defaultValue
        }
    }

    private val link = "meli://support/portal?url=" + Uri.encode("https://www.marketplace.example/help")

    /** This host has no Play Store: the split installer's answer is its error, which the page gets. */
    @Test
    @Config(shadows = [PlayServicesPresent::class])
    fun thePagesInstallAndUninstallOfTheCallsModuleAreAnswered() {
        flags("meliphone_voip", "is_dynamic_background_delivery_enabled")
        try {
            val webView = viewIn<WebView>(openByLink(CxPortalActWK2::class.java, link).get().window.decorView)!!
            val install = ask(webView, "meliphone_install_df", "{}")
            assertTrue(install, install.contains("Error installing Meliphone"))
            val uninstall = ask(webView, "meliphone_uninstall_df", "{}")
            assertTrue(uninstall, uninstall.contains("Error uninstalling Meliphone"))
        } finally {
            FeatureFlags.flagProvider = null
        }
    }

    @Test
    fun thePortalLinkLoadsThePortalPageAndASearchOpensItsResults() {
        // The remote flag turns the portal's native search on; the page starts with it.
        flags("cx_search_enabled")
        try {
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
