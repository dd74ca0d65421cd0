/*
 * Handles the can_open_deeplink page action: it reads the deeplink and onlyCurrentApp arguments,
 * asks DeeplinkResolver whether the URI can be resolved, and returns that Boolean to the page
 * without opening anything.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.net.Uri
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.DeeplinkResolver

internal class CanOpenDeeplinkAction : PageNativeAction {

    override val category = ActionFlags.FLAG_TWO

    override val action = "can_open_deeplink"

    /**
     * One resolver per action instance, reused by every call to execute.
     */
    private val deeplinkResolver = DeeplinkResolver()

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi
    ): JsResult {
        // The cast assumes every WebViewApi passed here is a PageNativeActionContext; any other
        // type throws ClassCastException.
        val context = api as PageNativeActionContext
        val args = DeeplinkOpenArgs(request.args)

        // A null or empty deeplink skips parsing and falls through to the elvis branch, which
        // returns the error result.
        return args.deeplink.takeIf { !it.isNullOrEmpty() }?.let {
            val screenDeepLink = Uri.parse(args.deeplink)
            val onlyCurrentApp = args.onlyCurrentApp
            // onlyCurrentApp is forwarded unchanged, and the Boolean from canResolve is sent back to the
            // page as the result.
            val canResolveUri = deeplinkResolver.canResolve(context.context, screenDeepLink, onlyCurrentApp)
            JsResult { result(canResolveUri) }
        } ?: JsResult.error("The 'deeplink' cannot be empty or null and should be a string type.")
    }
}
