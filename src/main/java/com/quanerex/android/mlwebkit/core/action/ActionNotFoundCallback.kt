package com.quanerex.android.mlwebkit.core.action

import com.quanerex.android.mlwebkit.core.js.message.JsResult

/**
 * Callback that will be invoked when a action is not found at the
 * [com.quanerex.android.mlwebkit.core.action.NativeActionEngine].
 */
internal class ActionNotFoundCallback(
    private val callbackError: Map<String, String>,
) : (JsResult) -> Unit {
    /**
     * Always answers with the same error map given at construction, whatever action was requested.
     */
    override fun invoke(jsResult: JsResult) {
        jsResult.error(callbackError)
    }
}
