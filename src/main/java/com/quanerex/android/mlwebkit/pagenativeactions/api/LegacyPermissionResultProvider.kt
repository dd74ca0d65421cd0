/*
 * Always returns an empty JsResult, exposed as a no-argument function object.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import com.quanerex.android.mlwebkit.core.js.message.JsResult

internal object LegacyPermissionResultProvider : () -> JsResult {
    override fun invoke(): JsResult = JsResult.empty()
}
