/*
 * Handles "open_for_result" page requests by opening a deeplink and waiting for the result it
 * sends back. The deeplink becomes an ACTION_VIEW intent and is handed to the action invoker
 * together with a request code. The action then suspends until a Bundle for that same request code
 * is published on the "page_for_result_topic" event topic, and returns it wrapped as the page
 * result. Each failure along the way is returned as a JsResult error rather than thrown.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.content.Intent
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher

internal class OpenForResultAction : PageNativeAction {

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult = request.run {
        val api = webViewApi as PageNativeActionContext
        val args = OpenForResultArgs(args)

        if (args.deeplink.isNullOrEmpty()) {
            JsResult.error("The 'deeplink' cannot be empty or null and should be a string type.")
        } else {
            // A missing request code becomes 0, so calls without one all share that code.
            val requestCode = (args.requestCode ?: 0).toInt()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(args.deeplink))
            // Only an embedded "url" query parameter is checked; a deeplink without one passes
            // unchanged.
            val isUrlValid = validateUrlIfExists(intent)

            if (!isUrlValid) {
                JsResult.error("The url could not be displayed. Check that the url format is correct.")
            } else {
                try {
                    // Any exception while forwarding the intent is reported to the page as a
                    // resolution error that names the deeplink.
                    api.actionInvoker?.forwardActivityResult(intent, requestCode)
                } catch (exception: Exception) {
                    // Because run is inline, this returns from execute itself, not just from the
                    // lambda.
                    return JsResult.error("The deeplink could not be resolved. Check if the schema or host used are correct - ${args.deeplink}")
                }
                // Suspends here until the result for requestCode arrives.
                val result = handledResultSubscription(requestCode)
                result ?: JsResult.error("Check the result because it is null.")
            }
        }
    }

    /**
     * Subscribes, waits for one value on the channel, then unsubscribes, so the subscription lives
     * only as long as this wait. A null bundle yields null, which the caller turns into an error.
     */
    private suspend fun handledResultSubscription(requestCode: Int): JsResult? {
        val channel = SingleChannel()
        // Forwards only the result that belongs to this request code.
        val subscription = RequestCodeSubscription(requestCode, channel)
        EventDispatcher.subscribe("page_for_result_topic", subscription)
        // A non-null value that is not a Bundle fails this cast with ClassCastException.
        val result = channel.receive() as Bundle?
        EventDispatcher.unsubscribe("page_for_result_topic", subscription)

        return result?.let { bundle -> JsResult(OpenForResultBundleResult(bundle)) }
    }

    private fun validateUrlIfExists(intent: Intent): Boolean {
        val url = intent.data?.getQueryParameter("url")
        return url?.let { URLUtil.isValidUrl(url) } ?: true
    }

    override val action: String
        get() = "open_for_result"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO
}
