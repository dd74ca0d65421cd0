package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.os.Bundle
import com.quanerex.android.mlwebkit.core.js.message.JsResult

/**
 * Answers the JS call with the bundle as a map of its keys.
 */
internal class OpenForResultBundleResult(private val bundle: Bundle) : Function1<JsResult, Unit> {
    override fun invoke(it: JsResult) {
        it.result(bundle.keySet().mapNotNull { key -> bundle.get(key)?.let { key to it } }.toMap() as Map<String, Any>?)
    }
}
