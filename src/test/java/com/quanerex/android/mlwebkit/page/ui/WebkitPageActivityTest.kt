package com.quanerex.android.mlwebkit.page.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import backend.Backend
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.mlwebkit.core.js.message.JsResultPayload
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import com.tortadex.driver.ask
import com.tortadex.driver.await
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Job G1: a webview2 link opens the page container on an allowed page, and the page's bridge runs native actions:
 * context_info answers the device's, the OS's and the app's keys; share_image shares the image it downloads through the
 * app's file provider; a script's result is handed to the call that waits for it; the file chooser leaves the
 * result topic once its pick is handled.
 */
@RunWith(RobolectricTestRunner::class)
class WebkitPageActivityTest {

    private fun open(pageUrl: String, params: String = ""): WebkitPageActivity {
        // The page address is encoded, but params are appended raw, so callers pass them with
        // their leading &.
        val activity = openByLink(WebkitPageActivity::class.java, "meli://webview2/?url=" + Uri.encode(pageUrl) + params).get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun pushOpensAnAppLinkAndRefusesAWebAddress() {
        val activity = open("https://www.marketplace.example/help")
        val webView = viewIn<WebView>(activity.window.decorView)!!
        val next = "meli://webview2/?url=" + Uri.encode("https://www.marketplace.example/orders")

        // A web address is refused as a push target and no screen is started, so
        // nextStartedActivity is null.
        val refused = ask(webView, "push", """{"deeplink":"https://www.marketplace.example/orders"}""")
        assertTrue(refused, refused.contains("The deeplink is not valid"))
        assertNull(shadowOf(activity).nextStartedActivity)

        val pushed = ask(webView, "push", """{"deeplink":"$next"}""")
        assertTrue(pushed, pushed.contains("Success"))
        assertEquals(next, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun contextInfoAnswersTheDeviceTheOsAndTheApp() {
        val webView = viewIn<WebView>(open("https://www.marketplace.example/help").window.decorView)!!
        // The regex needs result's device, os and app keys in that order, each a string opening
        // with {, and os holding id android as escaped JSON, as in
        // "os":"{\"id\":\"android\",...}".
        val reply = ask(webView, "context_info", "{}")
        // The answer's result is the object's own keys, each the JSON text of its part.
        assertTrue(reply, Regex(""""result":\{"device":"\{.*"os":"\{\\"id\\":\\"android\\".*"app":"\{""").containsMatchIn(reply))
    }

    @Test
    fun shareImageSharesTheDownloadedImageThroughTheFileProvider() {
        // The backend is started inside this test and closed once the reply is in, so it serves
        // the image only for this share.
        val backend = Backend.start()
        // A 4 by 4 RGB PNG is written with the JVM's ImageIO, so the download has real, decodable
        // bytes.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        backend.putDocument("/images/qr.png", png)
        val activity = open("https://www.marketplace.example/help")
        val webView = viewIn<WebView>(activity.window.decorView)!!

        val reply = ask(webView, "share_image", """{"request":{"path":"images/qr.png"}}""")
        backend.close()
        assertTrue(reply, reply.contains("Success"))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT; that intent's EXTRA_STREAM is the
        // content URI of the downloaded file.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.tortadex.driver.provider", stream.authority)
        // Reading the URI back through the resolver shows that the provider serves a non-empty
        // file.
        assertTrue(activity.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.isNotEmpty())
    }

    @Test
    fun aLoginThatEndsUnsignedShowsTheLoginErrorOnThePage() {
        val activity = open("https://www.marketplace.example/help", "&authentication_mode=required")
        assertEquals(Uri.parse("meli://login/"), shadowOf(activity).nextStartedActivity.data)
        // What the login publishes when it ends without a session.
        Dispatcher2.dispatch("login_finish", Bundle().apply { putString("event_type", "login_failure") })
        val error = activity.findViewById<View>(com.tortadex.driver.R.id.webkit_frame_layout_screen_error)
        // Waiting for either outcome lets the assertions below tell a closed screen from a shown
        // error.
        waitFor { activity.isFinishing || error.visibility == View.VISIBLE }
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, error.visibility)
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
        val webView = viewIn<WebView>(open("http://www.marketplace.example/help").window.decorView)!!
        // The container loads the page over https, whatever scheme the link gave.
        assertEquals("https://www.marketplace.example/help", shadowOf(webView).lastLoadedUrl)

        // The clipboard write answers with a native_execution_result message; the clip itself is
        // read back from the system service.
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

    @Test
    fun aScriptResultCarryingOnlyAnErrorAnswersTheCallThatWaitsForIt() {
        val webView = viewIn<WebView>(open("https://www.marketplace.example/help").window.decorView)!!
        // The shadow keeps the interface the page container registered under this name; the test
        // uses it to reach the channel's callbackRegistry.
        val channel = shadowOf(webView).getJavascriptInterface("WebviewSDKCommunicationChannel") as WebKitJavascriptChannel
        val waiting = SingleChannel()
        // waiting is stored under the key 7, the callback_msg of the message below, so the result
        // is delivered to it.
        @Suppress("UNCHECKED_CAST")
        (channel.callbackRegistry.urlsByCountry as MutableMap<String, Any>)["7"] = waiting

        channel.executeNative("""{"message_type":"js_execution_result","callback_msg":7,"args":{"error":{"info":"no such element"}}}""")
        // Polls the channel without blocking for up to 5000 ms; a null answer fails the equality
        // below.
        val answer = await(millis = 5_000) { waiting.channel.tryReceive().getOrNull() } as JsResultPayload?
        assertEquals(mapOf("code" to "webview_error", "data" to mapOf("info" to "no such element")), answer?.error)
    }

    @Test
    fun aPickedFileThatCannotBeCopiedLeavesNoListenerOnTheResultTopic() {
        // Sums subscribers over every engine on the topic; orEmpty makes a topic without engines
        // count as 0.
        fun resultListeners() = Dispatcher2.enginesByTopic["page_for_result_topic"].orEmpty()
            .sumOf { (it as ThreadedDispatchEngine).subscribers.size }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = open("https://www.marketplace.example/help")
        val webView = viewIn<WebView>(activity.window.decorView)!!
        // The count is taken after the page opens, so listeners the page holds from the start are
        // not mistaken for leftovers.
        val before = resultListeners()

        // The chrome client's file chooser is called directly, with a callback that ignores the
        // pick and no params.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback<Array<Uri>> {}, null)
        val chooser = await { shadowOf(activity).nextStartedActivityForResult }!!
        // A document that its provider no longer serves: reading it fails.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.example.files/report.pdf")))
        // A cache file whose name starts with melifile shows the copy began; the idle below then
        // runs what is left on the main looper before the second count.
        waitFor { activity.cacheDir.listFiles()!!.any { it.name.startsWith("melifile") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, resultListeners())
    }
}
