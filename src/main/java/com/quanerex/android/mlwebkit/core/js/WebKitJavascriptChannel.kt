package com.quanerex.android.mlwebkit.core.js

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.mlwebkit.core.action.NativeActionEngine
import com.quanerex.android.mlwebkit.core.interceptors.InterceptorRegistry
import com.quanerex.android.mlwebkit.core.js.callback.JsInvocation
import com.quanerex.android.mlwebkit.core.js.callback.LearningHubUrls
import com.quanerex.android.mlwebkit.core.js.handler.JavascriptConnectHandler
import com.quanerex.android.mlwebkit.core.js.handler.JavascriptMultipleRequestHandler
import com.quanerex.android.mlwebkit.core.js.handler.JavascriptRequestHandler
import com.quanerex.android.mlwebkit.core.js.handler.JsExecutionResultHandler
import com.quanerex.android.mlwebkit.core.js.handler.JsMessageHandler
import com.quanerex.android.mlwebkit.core.js.message.JsMessage
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo
import com.quanerex.android.mlwebkit.core.utils.SerializationWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Javascript channel receiver
 *
 * @property webView the webview instance.
 * @property scope the coroutine scope.
 * @property nativeActionEngine the native action engine to handle calls from JS.
 * @property interceptors the interceptors registry.
 * @property webAppInfo the web app information.
 */
class WebKitJavascriptChannel internal constructor(
    private val webView: WebView?,
    private val scope: CoroutineScope,
    internal val nativeActionEngine: NativeActionEngine,
    @JvmField val interceptors: InterceptorRegistry,
    @JvmField val webAppInfo: WebApplicationInfo
) {

    /**
     * Until this is set to true, sendMessage drops every message. Nothing in this class sets it.
     */
    @JvmField var ready = false
    @JvmField val callbackRegistry = LearningHubUrls(0)
    @JvmField val callbackWrapper = JsInvocation()
    private val handlers: List<JsMessageHandler> = listOf(JavascriptConnectHandler(this),
        JavascriptRequestHandler(this), JavascriptMultipleRequestHandler(this), JsExecutionResultHandler(this))
    // An answer may hold org.json objects (context_info's): they are written as the JSON they hold, not as their fields.
    private val parserWrapper = SerializationWrapper(object : GsonParser() {
        override fun createBuilder() = super.createBuilder().registerTypeHierarchyAdapter(JSONObject::class.java,
            JsonSerializer<JSONObject> { json, _, _ -> JsonParser.parseString(json.toString()) })
    })

    /**
     * Evaluates a Javascript script expression into the webView to notify the web server.
     *
     * @param expression the expression to be evaluated.
     */
    private fun evaluateScript(expression: String) {
        // An empty script comes from a missing template or placeholder. It is skipped rather than
        // sent to the WebView.
        if (expression.isEmpty()) return
        webView?.evaluateJavascript(expression, null)
    }

    /**
     * Sends a message to the web server.
     * A StackOverflowError thrown while serializing the message is caught and tracked,
     * together with the message content and the current url.
     *
     * @param message the message with data to be sent.
     */
    fun sendMessage(message: JsMessage) {
        if (!ready) return

        // The URL is read before serializing so it can be attached to the crash report if
        // serialization fails.
        val url = webView?.url
        val messageMap = message.toMap()
        // Deeply nested maps can overflow the stack while serializing. The error is tracked and an
        // empty text is used, so a template is still evaluated with an empty payload.
        val messageText = try {
            parserWrapper.serializer.toJson(messageMap)
        } catch (e: StackOverflowError) {
            val extra = mutableMapOf<String, Any>("serialized_object_content" to messageMap.toString())
            extra["current_url"] = url ?: "Unknown url"
            CrashTracker.notifyWithExtras(
                extra,
                TrackableException("Could not serialize or deserialize a message received from the bridge.", e)
            )
            ""
        }
        // The callback template gets its placeholder replaced by the serialized message
        val template = callbackWrapper.callScript
        val placeholder = callbackWrapper.callPlaceholder
        // If either value is null, the script stays empty and evaluateScript ignores it.
        val script = if (template != null && placeholder != null) {
            // Every occurrence is replaced. For example, template "cb(%s)" with placeholder "%s"
            // and message {"a":1} gives cb({"a":1}).
            template.replace(placeholder, messageText)
        } else {
            ""
        }
        evaluateScript(script)
    }

    /**
     * This is the entry point Javascript call to notify the native side with a new action.
     *
     * @param jsonMapString the consumed string message as json map.
     */
    @Suppress("Unused", "UNCHECKED_CAST")
    @JavascriptInterface
    fun executeNative(jsonMapString: String) = scope.launch {
        // Parsing and handling run inside a coroutine launched on scope, not directly in the
        // JavascriptInterface call.
        this@WebKitJavascriptChannel.let {
            try {
                // Input that parses to something other than a map becomes null, and the message is
                // then not handled.
                it.parserWrapper.serializer.fromJson<Any?>(jsonMapString, Map::class.java) as? Map<*, *>
            } catch (e: StackOverflowError) {
                val errorMsg = "Could not serialize or deserialize a message received from the bridge."
                CrashTracker.notifyWithExtras(
                    mapOf<String, Any>("serialized_object_content" to jsonMapString),
                    TrackableException(errorMsg, e)
                )
                null
            }
        }?.let {
            // Only the first handler whose canHandle accepts the message handles it, so list order
            // sets precedence. With no match, the message is dropped.
            val message = JsMessage(it)
            handlers
                .firstOrNull { handler -> handler.canHandle(message) }
                ?.handle(message)
        }
    }
}
