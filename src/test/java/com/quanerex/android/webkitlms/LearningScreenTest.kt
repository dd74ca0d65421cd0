package com.quanerex.android.webkitlms

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tortadex.driver.R
import com.quanerex.android.webkitlms.lms.web.presentation.MainWebkitActivity
import com.quanerex.android.webkitlms.lms.web.presentation.WebKitLmsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Job G2: lms://app/ opens the learning screen on the site's course page. */
@RunWith(RobolectricTestRunner::class)
class LearningScreenTest {

    @Before
    fun deviceHasAWebView() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })

    private fun open(query: String): WebKitLmsFragment {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("lms://app/?$query"))
        // The link is the screen's way in.
        val screen = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        assertEquals(MainWebkitActivity::class.java.name, screen)
        val activity = Robolectric.buildActivity(MainWebkitActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.single() as WebKitLmsFragment
    }

    /** The course url comes back from a background thread. */
    private fun waitForLoad(fragment: WebKitLmsFragment): String? {
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(fragment.webView.webView).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return shadowOf(fragment.webView.webView).lastLoadedUrl
    }

    @Test
    fun opensTheSitesCourseWithTheToken() {
        val fragment = open("resource=intro to sales&site=MLA&token=token-1&source=home")
        assertEquals("https://learninghub.shop-ar.example/courses/intro+to+sales", waitForLoad(fragment))
        val headers = shadowOf(fragment.webView.webView).lastAdditionalHttpHeaders
        assertEquals("Bearer token-1", headers["Authorization"])
        assertEquals("MLA", headers["User-Site"])
    }

    @Test
    fun theDashboardHasItsOwnPath() {
        val fragment = open("resource=dashboard&site=MLB&token=token-1")
        assertEquals("https://learninghub.shop-br.example/dashboard", waitForLoad(fragment))
    }

    @Test
    fun aMissingSiteIsReportedAndLoadsNothing() {
        val fragment = open("resource=dashboard&token=token-1")
        val message = fragment.getString(R.string.webkit_lms_lms_application_exception)
        val end = System.currentTimeMillis() + 10_000
        while (!shows(fragment.requireActivity().window.decorView, message) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(shows(fragment.requireActivity().window.decorView, message))
        assertNull(shadowOf(fragment.webView.webView).lastLoadedUrl)
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
