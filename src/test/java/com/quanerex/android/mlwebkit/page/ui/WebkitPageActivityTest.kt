package com.quanerex.android.mlwebkit.page.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job G1: a webview2 link opens the page container on an allowed page, and the page's bridge runs native actions. */
@RunWith(RobolectricTestRunner::class)
class WebkitPageActivityTest {

    private fun open(pageUrl: String, params: String = ""): WebkitPageActivity {
        val link = Uri.parse("meli://webview2/?url=" + Uri.encode(pageUrl) + params)
        val intent = Intent(Intent.ACTION_VIEW, link).setPackage(RuntimeEnvironment.getApplication().packageName)
        val activity = Robolectric.buildActivity(WebkitPageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The page connects to the bridge, asks for [method] and waits for the answer that the bridge evaluates. */
    private fun ask(webView: WebView, method: String, args: String): String {
        val channel = shadowOf(webView).getJavascriptInterface("WebviewSDKCommunicationChannel") as WebKitJavascriptChannel
        channel.executeNative("""{"message_type":"connect","args":{"js_invocation":{"call_script":"bridge.reply(%s)","call_placeholder":"%s"}}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val before = shadowOf(webView).lastEvaluatedJavascript
        channel.executeNative("""{"message_type":"js_request","method":"$method","args":$args}""")
        waitFor { shadowOf(webView).lastEvaluatedJavascript != before }
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun pushOpensAnAppLinkAndRefusesAWebAddress() {
        val activity = open("https://www.marketplace.example/help")
        val webView = viewIn<WebView>(activity.window.decorView)!!
        val next = "meli://webview2/?url=" + Uri.encode("https://www.marketplace.example/orders")

        val refused = ask(webView, "push", """{"deeplink":"https://www.marketplace.example/orders"}""")
        assertTrue(refused, refused.contains("The deeplink is not valid"))
        assertNull(shadowOf(activity).nextStartedActivity)

        val pushed = ask(webView, "push", """{"deeplink":"$next"}""")
        assertTrue(pushed, pushed.contains("Success"))
        assertEquals(next, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aPageOutsideTheAllowedDomainsShowsTheErrorScreenAndLoadsNothing() {
        val activity = open("https://www.elsewhere.example/help")
        val webView = viewIn<WebView>(activity.window.decorView)
        assertNull(webView?.let { shadowOf(it).lastLoadedUrl })
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.tortadex.driver.R.id.webkit_frame_layout_screen_error).visibility)
    }

    @Test
    fun webview2LinkLoadsThePageAndTheBridgeWritesTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("meli://webview2/?url=" + Uri.encode("http://www.marketplace.example/help"))
        val intent = Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName)
        assertEquals(WebkitPageActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val webView = viewIn<WebView>(open("http://www.marketplace.example/help").window.decorView)!!
        // The container loads the page over https, whatever scheme the link gave.
        assertEquals("https://www.marketplace.example/help", shadowOf(webView).lastLoadedUrl)

        val reply = ask(webView, "wk_write_clipboard", """{"clipboard_text":"order 42"}""")
        assertTrue(reply, reply.contains("native_execution_result"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("order 42", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theLinksOwnParamsRunAsThePagesStartupActions() {
        // Names are taken in lower case: Bar_Title is the bar_title action, which titles the page's toolbar.
        val activity = open("https://www.marketplace.example/help", "&Bar_Title=Pedidos")
        waitFor { viewIn<MeliToolbar>(activity.window.decorView)?.title == "Pedidos" }
        assertEquals("Pedidos", viewIn<MeliToolbar>(activity.window.decorView)!!.title)
    }
}
