package com.quanerex.android.mlwebkit.webkitcomponent

import android.content.pm.PackageInfo
import android.os.Looper
import com.quanerex.android.mlwebkit.webkitcomponent.events.HttpErrorData
import com.quanerex.android.mlwebkit.webkitcomponent.events.WebErrorData
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Job G2, the legacy web component's bridge errors (its page load and answers: LearningScreenTest, WebkitLandingActivityTest). */
@RunWith(RobolectricTestRunner::class)
class WebViewComponentTest {

    /** The device has a web view, as the component checks. */
    private val webViewPackage = PackageInfo().apply { packageName = "com.android.webview" }
        .also { ShadowWebView.setCurrentWebViewPackage(it) }

    private val component = WebViewComponent(RuntimeEnvironment.getApplication())

    /** The calls that the page makes, as a screen of the app would take them. */
    private val calls = mutableListOf<Pair<String, Any?>>()

    init {
        component.setDelegate(object : WebViewListener {
            override fun onViewEvent(webView: WebViewComponent, request: NavigationRequest, data: WebErrorData) {}
            override fun onPageEvent(webView: WebViewComponent, request: NavigationRequest, data: HttpErrorData) {}
            override fun shouldOverrideLoad(webView: WebViewComponent, request: NavigationRequest) = false
            override fun shouldInterceptUrl(webView: WebViewComponent, url: String) = false
            override fun onError(webView: WebViewComponent, errorCode: Int, message: String, failingUrl: String) {}
            override fun onReady() {}
            override fun onClose() {}
            override fun onMessage(webView: WebViewComponent, method: String, data: Any?, handlerFunction: ResultCallback) {
                calls += method to data
                handlerFunction.onResult(mapOf("title" to "Courses"), null)
            }
        })
    }

    private fun fromPage(json: String) {
        component.executeNative(json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastScript() = shadowOf(component.webView).lastLoadedUrl

    @Test
    fun aRequestWithoutArgsIsAnsweredAsAValidationError() {
        fromPage("""{"message_type":"connect","args":{"js_invocation":{"call_script":"window.bridge(MSG)","call_placeholder":"MSG"}}}""")
        fromPage("""{"message_type":"js_request","method":"set_title","callback_msg":"3"}""")
        assertTrue(calls.isEmpty())
        assertTrue(lastScript(), lastScript().contains("validation_error"))
    }

    @Test
    fun nothingIsSentToAPageThatHasNotConnected() {
        var error: Any? = null
        component.sendToJavascript(HashMap<Any, Any>(), ResultCallback { _, e -> error = e })
        assertEquals(mapOf("code" to "webview_not_connected"), error)
    }
}
