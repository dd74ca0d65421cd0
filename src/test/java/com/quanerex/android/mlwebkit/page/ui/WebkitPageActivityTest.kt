package com.quanerex.android.mlwebkit.page.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job G1: a webview2 link opens the page container on the allowed page, and the page's bridge runs a native action. */
@RunWith(RobolectricTestRunner::class)
class WebkitPageActivityTest {

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    private fun open(pageUrl: String): WebkitPageActivity {
        val link = Uri.parse("meli://webview2/?url=" + Uri.encode(pageUrl))
        val intent = Intent(Intent.ACTION_VIEW, link).setPackage(RuntimeEnvironment.getApplication().packageName)
        val activity = Robolectric.buildActivity(WebkitPageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aPageOutsideTheAllowedDomainsShowsTheErrorScreenAndLoadsNothing() {
        val activity = open("https://www.elsewhere.example/help")
        val webView = webViewIn(activity.window.decorView)
        assertNull(webView?.let { shadowOf(it).lastLoadedUrl })
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.tortadex.driver.R.id.webkit_frame_layout_screen_error).visibility)
    }

    @Test
    fun webview2LinkLoadsThePageAndTheBridgeWritesTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("meli://webview2/?url=" + Uri.encode("http://www.marketplace.example/help"))
        val intent = Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName)
        assertEquals(WebkitPageActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(WebkitPageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = webViewIn(activity.window.decorView)!!
        // The container loads the page over https, whatever scheme the link gave.
        assertEquals("https://www.marketplace.example/help", shadowOf(webView).lastLoadedUrl)

        val channel = shadowOf(webView).getJavascriptInterface("WebviewSDKCommunicationChannel") as WebKitJavascriptChannel
        channel.executeNative("""{"message_type":"connect","args":{"js_invocation":{"call_script":"bridge.reply(%s)","call_placeholder":"%s"}}}""")
        shadowOf(Looper.getMainLooper()).idle()
        channel.executeNative("""{"message_type":"js_request","method":"wk_write_clipboard","args":{"clipboard_text":"order 42"}}""")
        val end = System.currentTimeMillis() + 5_000
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        while (clipboard.primaryClip == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("order 42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val reply = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(reply, reply.contains("native_execution_result"))
    }
}
