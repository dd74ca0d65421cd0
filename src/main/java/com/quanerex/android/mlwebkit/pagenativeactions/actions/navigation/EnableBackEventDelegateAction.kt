/*
 * Handles enable_back_event_delegate by registering a back-press callback key with the page
 * lifecycle manager; DisableBackEventDelegateAction removes it again.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal class EnableBackEventDelegateAction : PageNativeAction {

    override val category = ActionFlags.FLAG_TWO

    override val action = "enable_back_event_delegate"

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi
    ): JsResult {
        val context = api as PageNativeActionContext
        // Reads its key through ScreenCallbackArgs, while DisableBackEventDelegateAction reads it
        // through CallbackKeyArgs.
        val args = ScreenCallbackArgs(request.args)

        val lifecycleManager = context.lifecycle
        // A missing key falls back to backPressedNativeArgs, which DisableBackEventDelegateAction
        // also uses. When lifecycle is null nothing is registered, yet the page still gets
        // success.
        args.callbackKey?.let { key ->
            lifecycleManager?.addCallback(key)
        } ?: run {
            lifecycleManager?.addCallback("backPressedNativeArgs")
        }
        return JsResult.success()
    }
}
