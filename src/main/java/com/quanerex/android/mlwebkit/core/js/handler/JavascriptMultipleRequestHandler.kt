/*
 * Runs a batch of native commands carried by one "js_multi_request" message. Each map entry that
 * names a method goes to the channel's native action engine in list order, and at most one result
 * message goes back over the same channel.
 */
package com.quanerex.android.mlwebkit.core.js.handler

import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.mlwebkit.core.js.message.JsMessage
import com.quanerex.android.mlwebkit.core.js.message.JsResult

class JavascriptMultipleRequestHandler(var channel: WebKitJavascriptChannel) : JsMessageHandler {

    override fun canHandle(message: JsMessage) = message.messageType == "js_multi_request"

    /**
     * If args is not a list, nothing runs and no reply is sent. List items that are not maps are
     * dropped before any command runs.
     */
    override suspend fun handle(message: JsMessage) {
        (message.args as? List<Any>)?.mapNotNull { it as? Map<String, Any?> }?.let { jsonList ->
            val listMsg: MutableList<JsResult> = mutableListOf()
            // Reassigned by each entry that runs, so after the loop it holds the last such result,
            // or null if no entry named a method.
            var response: JsResult? = null
            jsonList.forEach { json ->
                json.let {
                    val messageType = it["message_type"] as String?
                    val method = it["method"] as String?
                    val callbackMsg = it["callback_msg"] as? Int
                    val args = it["args"]
                    // Entries without a "method" string are skipped.
                    if (method != null) {
                        // Missing or non-map args become an empty ReadOnlyMap, so args = [1, 2]
                        // runs the method with no arguments.
                        response = channel.nativeActionEngine.executeCommand(NativeActionRequest(method, ReadOnlyMap(args?.takeIf { it is Map<*, *> }?.let { it as? Map<String, Any?> } ?: emptyMap())))
                        listMsg.add(response ?: JsResult.empty())
                        if (response?.isSuccess == false) {
                        }
                    }
                }
            }
            // Only the last response is sent back, and only when the message expects a callback
            message.callbackMsg?.let { callbackId ->
                channel.sendMessage(JsMessage("native_multi_execution_result", null, callbackId, response ?: JsResult.empty()))
            }
        }
    }
}
