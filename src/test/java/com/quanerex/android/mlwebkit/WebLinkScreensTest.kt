package com.quanerex.android.mlwebkit

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import backend.Backend
import com.quanerex.android.cx.support.yoshi.portal.CxPortalActWK2
import com.quanerex.android.mlwebkit.deeplinks.DeeplinksCatcherActivity
import com.quanerex.android.mlwebkit.inappbrowser.InAppBrowserActivity
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.ask
import com.tortadex.driver.openByLink
import com.tortadex.driver.util.RemoteConfigHelper
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web container's screens that a link opens through the manifest: a web address of the site that the app
 * catches, the in-app browser, and the help portal (with calls on, the page's install and uninstall of the calls module
 * are answered by the device's Play Store).
 */
@RunWith(RobolectricTestRunner::class)
class WebLinkScreensTest {

    private val backend = Backend.start()

    @After
    fun tearDown() {
        backend.close()
        RemoteConfigHelper.getInstance().setDefaultValues(HashMap())
    }

    @Test
    fun aWebLinkOfTheSiteOpensTheAppLinkThatTheServerAnswersForIt() {
        backend.putWebLink("/help/orders", "meli://home/orders")
        val activity = openByLink(DeeplinksCatcherActivity::class.java, "https://www.marketplace.example/help/orders").get()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("meli://home/orders"), opened.data)
        assertEquals(activity.packageName, opened.`package`)
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /help/orders"))
    }

    @Test
    fun theInAppBrowserLinkOpensTheAddressOutsideTheApp() {
        // The link that the open_in_app_browser page action builds; with the in-app browser flag off the address
        // goes to a plain VIEW intent and the screen closes.
        val activity = openByLink(InAppBrowserActivity::class.java, "meli://in-app-browser/?url=" + Uri.encode("https://www.example.com/help")).get()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/help", opened.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePortalLinkLoadsThePortalPageAndASearchOpensItsResults() {
        // The remote config's flag turns the portal's native search on.
        RemoteConfigHelper.getInstance().setDefaultValues(hashMapOf<String, Any>("cx_search_enabled" to true))
        val link = "meli://support/portal?url=" + Uri.encode("https://www.marketplace.example/help")
        val activity = openByLink(CxPortalActWK2::class.java, link).get()
        val webView = viewIn<WebView>(activity.window.decorView)!!
        waitFor { shadowOf(webView).lastLoadedUrl != null && activity.searchView != null }
        assertEquals("https://www.marketplace.example/help", shadowOf(webView).lastLoadedUrl)

        activity.searchView!!.setQuery("envio", true)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("support", opened.data!!.host)
        assertEquals("https://www.marketplace.example/help?q=envio", opened.data!!.getQueryParameter("url"))
    }

    /** This host has no Play Store: the split installer's answer is its error, which the page gets. */
    @Test
    @Config(shadows = [AppStartSetup.PlayServicesPresent::class])
    fun thePortalPagesInstallAndUninstallOfTheCallsModuleAreAnswered() {
        RemoteConfigHelper.getInstance().setDefaultValues(hashMapOf<String, Any>("meliphone_voip" to true, "is_dynamic_background_delivery_enabled" to true))
        val link = "meli://support/portal?url=" + Uri.encode("https://www.marketplace.example/help")
        val webView = viewIn<WebView>(openByLink(CxPortalActWK2::class.java, link).get().window.decorView)!!
        val install = ask(webView, "meliphone_install_df", "{}")
        assertTrue(install, install.contains("Error installing Meliphone"))
        val uninstall = ask(webView, "meliphone_uninstall_df", "{}")
        assertTrue(uninstall, uninstall.contains("Error uninstalling Meliphone"))
    }
}
