package com.quanerex.android.mlwebkit.landing

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback
import com.tortadex.driver.openByLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * Job G2: meli://webview/?url= opens the legacy landing on its page, which answers the page's bridge: a request
 * without args as a validation error, and nothing goes to the page before it has connected.
 */
@RunWith(RobolectricTestRunner::class)
class WebkitLandingActivityTest {

    /**
     * Installs a WebView package on the shadow before each test, so code that checks for a device
     * WebView finds one.
     */
    @Before
    fun deviceHasAWebView() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })

    private fun open(page: String, extra: String = ""): WebkitLandingActivity {
        // The link is the screen's way in.
        val activity = openByLink(WebkitLandingActivity::class.java, "meli://webview/?url=" + Uri.encode(page) + extra).get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun fromPage(activity: WebkitLandingActivity, json: String) {
        // Hands the JSON to the component as page input; the idle that follows runs the reply
        // posted to the main looper before the test reads lastLoadedUrl.
        activity.webViewComponent.executeNative(json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensItsPageAndAnswersTheBridge() {
        val page = "https://www.marketplace.example/kyc/onboarding"
        val activity = open(page)
        val webView = activity.webViewComponent.webView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // Nothing is sent to a page that has not connected.
        var error: Any? = null
        // This is sent before any connect message, so the callback receives the
        // webview_not_connected error instead of a page call.
        activity.webViewComponent.sendToJavascript(HashMap<Any, Any>(), ResultCallback { _, e -> error = e })
        assertEquals(mapOf("code" to "webview_not_connected"), error)

        fromPage(activity, """{"message_type":"connect","callback_msg":"1","args":{"js_invocation":{"call_script":"window.bridge(MSG)","call_placeholder":"MSG"}}}""")
        fromPage(activity, """{"message_type":"js_request","method":"set_title","callback_msg":"2","args":{"title":"Your identity"}}""")
        assertEquals("Your identity", activity.supportActionBar?.title)
        // The reply to callback 2 reaches the page as a loaded script, so it is what lastLoadedUrl
        // holds.
        val answer = shadowOf(webView).lastLoadedUrl
        assertTrue(answer, answer.contains("\"callback_msg\":\"2\"") && answer.contains("Success"))

        fromPage(activity, """{"message_type":"js_request","method":"set_title","callback_msg":"4"}""")
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains("validation_error"))

        // With args present but an unknown method, the refusal names the method and keeps the
        // request's callback_msg 3.
        fromPage(activity, """{"message_type":"js_request","method":"no_such_method","callback_msg":"3","args":{}}""")
        val refusal = shadowOf(webView).lastLoadedUrl
        assertTrue(refusal, refusal.contains("no_such_method - method was not found") && refusal.contains("\"callback_msg\":\"3\""))
    }

    @Test
    fun aBarColorThatIsNoHexColorLeavesTheBarAndLoadsThePage() {
        val page = "https://www.marketplace.example/kyc/onboarding"
        val activity = open(page, "&bar_color=blue")
        assertEquals(page, shadowOf(activity.webViewComponent.webView).lastLoadedUrl)
    }

    @Test
    fun shareSheetOpensTheChooserAndAnswersThePage() {
        val activity = open("https://www.marketplace.example/kyc/onboarding")
        fromPage(activity, """{"message_type":"connect","callback_msg":"1","args":{"js_invocation":{"call_script":"window.bridge(MSG)","call_placeholder":"MSG"}}}""")
        fromPage(activity, """{"message_type":"js_request","method":"share_sheet","callback_msg":"2","args":{"title":"Your order","data":"Order 42"}}""")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        val answer = shadowOf(activity.webViewComponent.webView).lastLoadedUrl
        assertTrue(answer, answer.contains("\"callback_msg\":\"2\"") && answer.contains("Success"))
    }

    @Test
    fun anUntrustedPageIsNotLoadedAndShowsTheError() {
        val activity = open("https://elsewhere.example/phishing")
        assertNull(shadowOf(activity.webViewComponent.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.errorView.visibility)
    }

    @Test
    fun aPageThatRequiresLoginAsksForItWithoutASession() {
        val activity = open("https://www.marketplace.example/kyc/onboarding", "&authentication_mode=required")
        // Without a session, the page is held back and the started intent is the login link.
        assertNull(shadowOf(activity.webViewComponent.webView).lastLoadedUrl)
        assertEquals(Uri.parse("meli://login"), shadowOf(activity).nextStartedActivity.data)
    }
}
