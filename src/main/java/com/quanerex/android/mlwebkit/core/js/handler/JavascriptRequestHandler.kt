/*
 * Handles a single "js_request" message by running its method through the channel's native action
 * engine and replying with a "native_execution_result" message.
 */
package com.quanerex.android.mlwebkit.core.js.handler

import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.mlwebkit.core.js.message.JsMessage

/**
 * JavascriptRequestHandler class
 *
 * This class handles JavaScript requests from the WebKit view.
 *
 * @property channel WebKitJavascriptChannel to communicate with the WebKit view
 */
class JavascriptRequestHandler(var channel: WebKitJavascriptChannel) : JsMessageHandler {

    override fun canHandle(message: JsMessage) = message.messageType == "js_request"

    override suspend fun handle(message: JsMessage) {
        // A message without a method is ignored, so no command runs and no reply is sent.
        message.method?.let {
            // A null args map falls back to an empty ReadOnlyMap.
            val response = channel.nativeActionEngine.executeCommand(
                NativeActionRequest(
                    it,
                    ReadOnlyMap(message.getArgsMap() as Map<String, Any?>? ?: emptyMap())
                )
            )
            // The reply is sent even when callbackMsg is null, unlike the multi-request handler.
            channel.sendMessage(
                JsMessage("native_execution_result", null, message.callbackMsg, response)
            )
        }
    }
}
