/*
 * Publishes an event supplied by the page onto the context's event bus. execute checks that data
 * is present and then that the topic is non-empty, and it stops at the first failed check with
 * that check's message. Only after both checks pass does it publish and report success.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.events

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.model.EventActionArgs
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

class DispatchEventAction : PageNativeAction {

    /**
     * Set by whichever validation check fails, and read only on the error return within the same
     * call.
     */
    private var errorMessage: String? = null

    override suspend fun execute(
        request: NativeActionRequest,
        webViewApi: WebViewApi,
    ): JsResult {
        val context = webViewApi as PageNativeActionContext
        val eventArgs = EventActionArgs(request.args)
        var validParameters = true
        if (eventArgs.data == null) {
            errorMessage = "The 'data' to dispatch cannot be empty and must be a json object."
            validParameters = false
        }
        // The topic check runs only when the data check passed, so a request missing both reports
        // the data message.
        if (validParameters && eventArgs.topic.isNullOrEmpty()) {
            errorMessage = WebKitApiNames.topicKey
            validParameters = false
        }
        if (!validParameters) {
            return JsResult.error(errorMessage)
        }
        // When eventBus is null (or publish yields null), the elvis branch returns an error
        // instead of success.
        context.eventBus?.publish(eventArgs.topic, eventArgs.data)
            ?: return JsResult.error(WebKitApiNames.eventBusApi)
        return JsResult.success()
    }

    override val action: String
        get() = "dispatch_event"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

}
