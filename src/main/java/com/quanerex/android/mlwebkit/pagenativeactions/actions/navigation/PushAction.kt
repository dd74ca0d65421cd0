/*
 * Handles "push" requests by navigating to a deeplink through the action invoker. The deeplink is
 * required. The transition is chosen by matching its value, and the replace flag and screensGroup
 * tag are passed through. An InvalidNavigationException becomes an error carrying its message;
 * other exceptions are not caught here.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import android.net.Uri
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.core.navigation.InvalidNavigationException
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.api.NavigationTransition

internal open class PushAction : PageNativeAction {

    override val action: String
        get() = "push"

    final override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

    final override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        val navigateArg = NavigateArgs(request.args)

        if (navigateArg.deeplink.isNullOrEmpty()) {
            return JsResult.error("The 'deeplink' cannot be empty or null and should be a string type.")
        }

        // A missing or unrecognised transition value, for example null, falls back to Push.
        val transition = NavigationTransition
            .values()
            .firstOrNull { it.value == navigateArg.transition }
            ?: NavigationTransition.Push

        val uri = Uri.parse(navigateArg.deeplink)

        return try {
            api.actionInvoker?.navigate(
                deepLink = uri,
                shouldReplaceCurrent = navigateArg.replace,
                tag = navigateArg.screensGroup,
                transition = transition
            )
            JsResult.success()
        } catch (exception: InvalidNavigationException) {
            return JsResult.error(exception.message)
        }
    }
}
