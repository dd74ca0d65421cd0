/*
 * Handles open_external_deeplink: a non-empty deeplink is parsed, checked with DeeplinkResolver
 * and opened with an ACTION_VIEW intent from the page context; otherwise the page receives one of
 * two error messages.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.content.Intent
import android.net.Uri
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.DeeplinkResolver

internal class OpenExternalDeeplinkAction : PageNativeAction {

    override val category = ActionFlags.FLAG_TWO

    override val action = "open_external_deeplink"

    private val deeplinkResolver = DeeplinkResolver()

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi
    ): JsResult {
        val context = api as PageNativeActionContext
        val args = DeeplinkArgs(request.args)

        // Null or empty deeplinks go straight to the outer elvis error, so only a resolver failure
        // produces the scheme message.
        return args.deeplink.takeIf { !it.isNullOrEmpty() }?.let {
            val uri = Uri.parse(args.deeplink)
            // The third argument, which CanOpenDeeplinkAction fills from onlyCurrentApp, is fixed
            // to false here, so this check matches a can_open_deeplink call with onlyCurrentApp
            // set to false.
            if (deeplinkResolver.canResolve(context.context, uri, false)) {
                // An ACTION_VIEW intent starts only when canResolve returns true; otherwise nothing opens
                // and the page gets an error.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.context.startActivity(intent)
                JsResult.success()
            } else {
                JsResult.error("The deeplink can't be handled by any screen. Check the deeplink scheme.")
            }
        } ?: JsResult.error("The 'deeplink' cannot be empty or null and should be a string type.")
    }
}
