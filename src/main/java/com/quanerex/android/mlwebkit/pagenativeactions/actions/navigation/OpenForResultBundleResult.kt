package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.os.Bundle
import com.quanerex.android.mlwebkit.core.js.message.JsResult

/**
 * Answers the JS call with the value s.X builds from the bundle.
 */
internal class OpenForResultBundleResult(private val bundle: Bundle) : Function1<JsResult, Unit> {
    override fun invoke(it: JsResult) {
        it.result(androidx.constraintlayout.widget.s.X(bundle))
    }
}
