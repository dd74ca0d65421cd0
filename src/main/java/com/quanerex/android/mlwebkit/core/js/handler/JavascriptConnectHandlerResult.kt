package com.quanerex.android.mlwebkit.core.js.handler

import com.quanerex.android.mlwebkit.core.js.message.DeviceInfo2
import com.quanerex.android.mlwebkit.core.js.message.JsResult

/**
 * JavascriptConnectHandlerResult class
 *
 * Hands the native info over to the given JsResult.
 * It implements the (JsResult) -> Unit lambda expression.
 *
 * @property nativeInfo The native info passed to [JsResult.result].
 */
internal class JavascriptConnectHandlerResult(private val nativeInfo: DeviceInfo2) : (JsResult) -> Unit {
    /**
     * Invoking this object is the whole handler: it passes the captured nativeInfo unchanged to
     * the given JsResult.
     */
    override fun invoke(jsResult: JsResult) {
        jsResult.result(nativeInfo)
    }
}
