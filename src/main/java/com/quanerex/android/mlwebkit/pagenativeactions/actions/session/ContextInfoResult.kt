/*
 * Wraps a fixed JSONObject as a function that sets it as the result of any JsResult passed in.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.session

import com.quanerex.android.mlwebkit.core.js.message.JsResult
import org.json.JSONObject

internal class ContextInfoResult(private val contextInfo: JSONObject) : (JsResult) -> Unit {

    override fun invoke(result: JsResult) {
        result.result(contextInfo)
    }
}
