/*
 * Fills the given JsResult with the PickImageAction's resultMap, read when the lambda runs and not
 * when it is constructed.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import com.quanerex.android.mlwebkit.core.js.message.JsResult

internal class GalleryResultLambda(private val action: PickImageAction) : (JsResult) -> Unit {
    override fun invoke(p: JsResult) {
        p.result(action.resultMap)
    }
}
