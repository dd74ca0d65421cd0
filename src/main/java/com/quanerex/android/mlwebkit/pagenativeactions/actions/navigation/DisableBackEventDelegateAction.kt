/*
 * Handles disable_back_event_delegate by removing a back-press callback key from the page
 * lifecycle manager, the reverse of EnableBackEventDelegateAction.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal class DisableBackEventDelegateAction : PageNativeAction {

    override val category = ActionFlags.FLAG_TWO

    override val action = "disable_back_event_delegate"

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi
    ): JsResult {
        val context = api as PageNativeActionContext
        val args = CallbackKeyArgs(request.args)

        val lifecycleManager = context.lifecycle
        // Without a callback key the fixed key backPressedNativeArgs is removed, the same default
        // that EnableBackEventDelegateAction adds, so a keyless enable and disable pair up. A null
        // lifecycle makes both branches no-ops, and success is returned either way.
        args.callbackKey?.let { key ->
            lifecycleManager?.removeCallback(key)
        } ?: run {
            lifecycleManager?.removeCallback("backPressedNativeArgs")
        }
        return JsResult.success()
    }
}
