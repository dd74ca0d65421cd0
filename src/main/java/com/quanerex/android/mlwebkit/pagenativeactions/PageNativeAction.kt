package com.quanerex.android.mlwebkit.pagenativeactions

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult

/**
 * A native action that a page can run: the Kotlin form of PageNativeAction.java (the same JVM
 * signatures), which NativeActionEngine calls as a suspend function and Kotlin actions implement
 * with properties.
 */
interface PageNativeAction {
    val category: ActionFlags

    suspend fun execute(nativeActionRequest: NativeActionRequest, webViewApi: WebViewApi): JsResult?

    val action: String
}
