/*
 * Hands the captured clipboard text back to the page by passing a single-entry map, keyed "value",
 * to the JsResult's result call.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard

import com.quanerex.android.mlwebkit.core.js.message.JsResult

internal class ReadClipboardActionExecute2(private val clipboardText: String) : (JsResult) -> Unit {

    override fun invoke(jsResult: JsResult) {
        jsResult.result(mapOf<String, Any>("value" to clipboardText) as Map<String, Any>?)
    }
}
