/*
 * Opens the learning screen by its lms link with different query strings and checks what its web
 * view loads. open starts the activity through the link and returns its single fragment;
 * waitForLoad polls the shadow web view until a url has been loaded, since that url arrives from a
 * background thread. The before step sets a WebView package before any screen is built.
 */
package com.quanerex.android.webkitlms

import android.content.pm.PackageInfo
import com.tortadex.driver.R
import com.quanerex.android.webkitlms.lms.web.presentation.MainWebkitActivity
import com.quanerex.android.webkitlms.lms.web.presentation.WebKitLmsFragment
import com.tortadex.driver.await
import com.tortadex.driver.openByLink
import com.tortadex.driver.texts
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Job G2: lms://app/ opens the learning screen on the site's course page. */
@RunWith(RobolectricTestRunner::class)
class LearningScreenTest {

    @Before
    fun deviceHasAWebView() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })

    private fun open(query: String): WebKitLmsFragment {
        // The link is the screen's way in.
        val activity = openByLink(MainWebkitActivity::class.java, "lms://app/?$query").get()
        // single() fails unless the activity holds exactly one fragment, so none or a second one
        // breaks every test.
        return activity.supportFragmentManager.fragments.single() as WebKitLmsFragment
    }

    /** The course url comes back from a background thread. */
    private fun waitForLoad(fragment: WebKitLmsFragment) = await { shadowOf(fragment.webView.webView).lastLoadedUrl }

    @Test
    fun opensTheSitesCourseWithTheToken() {
        // The space in the resource name is expected as a plus sign in the course path, and site
        // MLA selects the host checked below.
        val fragment = open("resource=intro to sales&site=MLA&token=token-1&source=home")
        assertEquals("https://learninghub.shop-ar.example/courses/intro+to+sales", waitForLoad(fragment))
        // The token is expected as a bearer Authorization header and the site as the User-Site
        // header.
        val headers = shadowOf(fragment.webView.webView).lastAdditionalHttpHeaders
        assertEquals("Bearer token-1", headers["Authorization"])
        assertEquals("MLA", headers["User-Site"])
    }

    @Test
    fun theDashboardHasItsOwnPath() {
        // dashboard maps to its own path rather than a course path, and site MLB selects a
        // different host.
        val fragment = open("resource=dashboard&site=MLB&token=token-1")
        assertEquals("https://learninghub.shop-br.example/dashboard", waitForLoad(fragment))
    }

    @Test
    fun aMissingSiteIsReportedAndLoadsNothing() {
        val fragment = open("resource=dashboard&token=token-1")
        val message = fragment.getString(R.string.webkit_lms_lms_application_exception)
        // Without a site the screen is expected to show the error text, polled because it appears
        // asynchronously, and to load no url at all.
        assertTrue(waitFor { message in texts(fragment.requireActivity().window.decorView) })
        assertNull(shadowOf(fragment.webView.webView).lastLoadedUrl)
    }
}
