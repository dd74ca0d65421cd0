/*
 * Checks the "url" action of a KYC landing under Robolectric. Clicking the primary button must
 * start the KYC web view activity, and that activity, built from the same intent, must load the
 * action's page with the landing's query parameters attached. A KYC link that the page asks to
 * open must be intercepted and started as an app intent rather than loaded.
 */
package com.quanerex.android.remedy.core.activities

import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.quanerex.android.remedy.landing.KycLandingActivity
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.settle
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * Job F1 (in-flow web page): a KYC landing's "url" action opens its page in the KYC web view, and a
 * KYC link that the page opens goes back to the app instead of loading.
 */
@RunWith(RobolectricTestRunner::class)
class KycWebViewActivityTest : BackendAtStart() {

    @Test
    fun urlActionOpensThePageAndKycLinksReturnToTheApp() {
        // Gives the shadow WebView a current package, so code that asks which WebView package is
        // installed gets one.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        AppStartSetup.connect(RuntimeEnvironment.getApplication())
        val page = "https://www.marketplace.example/kyc/help"
        // The flow "help" has one primary button of type "url" whose link is page. Its initiative
        // matches the one in the landing link below.
        backend.putKycFlow("help", mapOf("title" to "Verify your identity", "description" to "It takes two minutes",
            "primary_button" to mapOf("label" to "Help", "type" to "url", "link" to page)), emptyList(), null)
        val landing = openByLink(KycLandingActivity::class.java, "meli://kyc?initiative=help&landing=true&callback=meli://done/help", R.style.Theme_Driver).get()
        assertTrue(waitFor { landing.findViewById<View>(R.id.remedy_kyc_landing_container).visibility == View.VISIBLE })

        landing.findViewById<View>(R.id.remedy_landing_primary_button).performClick()
        settle()
        // Only the started component's class is checked here; the page URL is checked once the web
        // activity has loaded it.
        val opened = shadowOf(landing).nextStartedActivity
        assertEquals(KycWebViewActivity::class.java.name, opened.component?.className)

        // The web activity is built from the very intent the landing started, so the extras the
        // landing put on it reach the activity unchanged.
        val web = Robolectric.buildActivity(KycWebViewActivity::class.java, opened).setup().get()
        // Idles the main looper so the page load queued during setup has run before lastLoadedUrl
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The action's link carries the landing link's queries, all but landing.
        val loaded = Uri.parse(shadowOf(web.webViewComponent.webView).lastLoadedUrl)
        // Clearing the query reduces the loaded URL to the bare page, so the base is compared here
        // and the initiative parameter on its own below.
        assertEquals(page, loaded.buildUpon().clearQuery().build().toString())
        assertEquals("help", loaded.getQueryParameter("initiative"))

        // A true return means the activity handled the URL itself. The handled link is then
        // expected as the data of the next started activity.
        assertTrue(web.shouldInterceptUrl(web.webViewComponent, "meli://kyc?initiative=seller"))
        assertEquals(Uri.parse("meli://kyc?initiative=seller"), shadowOf(web).nextStartedActivity.data)
    }
}
