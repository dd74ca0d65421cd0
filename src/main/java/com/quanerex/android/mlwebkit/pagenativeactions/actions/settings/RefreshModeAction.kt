/*
 * Handles the "refresh_mode" page action by checking the requested mode and applying it to the
 * current navigator's refresh configurator. Only "none" and "pull" are accepted, and a navigator
 * must be present, otherwise an error result is returned.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.settings

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

internal class RefreshModeAction : PageNativeAction {
    override val category = ActionFlags(3)

    override val action = "refresh_mode"

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val pageContext = webViewApi as PageNativeActionContext
        val refreshModeArgs = RefreshModeArguments(request.args)
        val refreshMode = refreshModeArgs.refreshMode

        // A null or any other string, such as "push" or "", goes to the error at the end.
        if (refreshMode == "none" || refreshMode == "pull") {

            val navigator = pageContext.navigator
            return if (navigator != null) {
                navigator.refreshConfigurator.apply {
                    // The cast cannot fail because the check above matched one of two strings.
                    this.refreshMode = normalizeMode(refreshMode as String)
                    // Runs after the mode is assigned, using the navigator's own listener and
                    // view.
                    setUpRefreshMode(navigator.refreshListener, navigator.webKitView)
                }
                JsResult.success()
            } else {
                // No navigator present: the error message is the uiConfigApi name.
                JsResult.error(WebKitApiNames.uiConfigApi)
            }
        } else {
            return JsResult.error("The 'refresh_mode' cannot be empty and must be 'none' or 'pull' of string type.")
        }
    }
}
