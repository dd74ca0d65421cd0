/*
 * Opens a web page in the app's own browser screen for "open_in_app_browser" requests. The page's
 * url is decoded and must use http or https. It is then re-encoded into an
 * "<appSchema>://in-app-browser/" deeplink, together with the display options from
 * OpenInAppBrowserArgs. That deeplink is started through the fragment manager. Subclasses may
 * rename the action, but the category and execute are final.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.net.Uri
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import androidx.core.net.toUri
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

internal open class OpenInAppBrowserAction : PageNativeAction {

    override val action: String
        get() = "open_in_app_browser"

    final override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

    final override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult = request.run {
        val api = webViewApi as PageNativeActionContext
        val arg = OpenInAppBrowserArgs(args)

        if (arg.url.isNullOrEmpty()) {
            return JsResult.error("The 'url' cannot be null or empty. Provide a valid url.")
        }

        val decodedUrl = Uri.decode(arg.url)
        val uri = Uri.parse(decodedUrl)

        // The comparison is exact, so an upper-case scheme such as "HTTPS" is rejected.
        if ("http" != uri.scheme && "https" != uri.scheme) {
            return JsResult.error("The url must have a scheme of type 'http' or 'https'.")
        }

        // The lambda's value is the result of the safe call to startActivity, which is null when
        // fragmentManager is null. In that case the elvis branch also returns the app-info error,
        // as it does for a missing app schema.
        api.titleBar?.appSchema?.let { appSchema ->
            val argsFormat = buildQueryParams(arg)

            val deeplink = "$appSchema://in-app-browser/?url=${Uri.encode(decodedUrl)}&$argsFormat".toUri()
            val intent = SafeIntent(api.context, deeplink)

            api.fragmentManager?.startActivity(intent)
        } ?: return JsResult.error(WebKitApiNames.appInfoApi)

        JsResult.success()
    }

    /**
     * Builds the query string from the options. For example, showTitle false, keepOnStack true and
     * color "#FFF" give "show_title=false&keep_on_stack=true&topbar_color=%23FFF". topbar_color is
     * left out when no color is set.
     */
    private fun buildQueryParams(arg: OpenInAppBrowserArgs): String {
        val args = mutableListOf(
            Pair("show_title", arg.showTitle.toString()),
            Pair("keep_on_stack", arg.keepOnStack.toString())
        )

        arg.color?.let { args.add(Pair("topbar_color", it)) }

        return args.joinToString("&") { "${it.first}=${Uri.encode(it.second)}" }
    }
}
