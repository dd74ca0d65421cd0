/*
 * Writes a fixed string into a JsResult as its result, so it can serve as a JsResult builder
 * block.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.js.message.JsResult

internal class GetGroupStoreResult(private val value: String) : Function1<JsResult, Unit> {
    override fun invoke(it: JsResult) {
        it.result(value)
    }
}
