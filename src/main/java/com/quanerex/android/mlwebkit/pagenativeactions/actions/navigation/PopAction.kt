/*
 * Closes screens for "pop" requests, using the count from PopScreensArgs. When history is enabled
 * and the WebView history can step back that far, the WebView goes back instead of closing
 * screens. Otherwise the action invoker closes screens, with the count reduced by the extra
 * history entries. It always answers success, whichever path ran.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.core.navigation.WebViewHistory
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal open class PopAction : PageNativeAction {

    override val action: String
        get() = "pop"

    final override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi) = request.run {
        val api = webViewApi as PageNativeActionContext
        val popScreensArgs = PopScreensArgs(request.args)
        val screensToClose = popScreensArgs.screensToClose.toInt()
        val withWebForward = popScreensArgs.isHistoryEnabled
        // The cast fails with ClassCastException if the controller holds a non-null value of
        // another type.
        val webViewState: WebViewHistory? = api.navigation.navigationController.value as WebViewHistory?

        if (withWebForward) {
            // We remove the webviews that were forwarded for each back.
            var removedForwardSteps = 0
            // Each history entry beyond the first counts as a step taken forward. For example, 3
            // items give 2, and with screensToClose 4 the invoker is asked to go back 2. A null
            // state or history leaves the count at 0.
            webViewState?.history?.items?.size?.minus(1)?.let {
                removedForwardSteps += it
            }

            if (webViewState != null && webViewState.canGoBack(screensToClose)) {
                webViewState.goBack(screensToClose)
            } else {
                api.actionInvoker?.goBack(screensToClose - removedForwardSteps)
            }
        } else {
            api.actionInvoker?.goBack(screensToClose)
        }

        JsResult.success()
    }
}
