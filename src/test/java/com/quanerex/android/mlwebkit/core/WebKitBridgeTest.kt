package com.quanerex.android.mlwebkit.core

import android.os.Looper
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebKitBridgeTest {

    private class EchoAction : PageNativeAction {
        var received: Any? = null
        override val category: ActionFlags = ActionFlags.FLAG_TWO
        override val action: String = "echo"
        override suspend fun execute(nativeActionRequest: NativeActionRequest, webViewApi: WebViewApi): JsResult? {
            received = nativeActionRequest.action
            return JsResult.success()
        }
    }

    @Test
    fun pageRequestRunsTheNativeActionAndTheResultGoesBackThroughTheBridge() {
        val view = WebKitView(RuntimeEnvironment.getApplication())
        val echo = EchoAction()
        view.configure { nativeActions = listOf<PageNativeAction>(echo) }
        val webView = view.getChildAt(0) as WebView
        val channel = shadowOf(webView).getJavascriptInterface("WebviewSDKCommunicationChannel") as WebKitJavascriptChannel

        // The page connects, telling how replies reach it, then asks for the action.
        channel.executeNative("""{"message_type":"connect","args":{"js_invocation":{"call_script":"bridge.reply(%s)","call_placeholder":"%s"}}}""")
        shadowOf(Looper.getMainLooper()).idle()
        channel.executeNative("""{"message_type":"js_request","method":"echo","args":{"text":"hi"}}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("echo", echo.received)
        val reply = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(reply, reply.startsWith("bridge.reply(") && reply.contains("\"message_type\":\"native_execution_result\"") && reply.contains("Success"))
    }
}
