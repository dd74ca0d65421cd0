/*
 * Shows an error snackbar over the page's view when the page asks for one. execute parses the
 * error code, checks the message and, if retry is enabled, builds a retry callback. It then shows
 * an ErrorSnackbarDescriptor on the screen's root view. Each failed check returns an error result
 * before any snackbar is built.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.error

import android.view.ViewGroup
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.page.ui.PageUiModifierAdapter
import com.quanerex.android.mlwebkit.page.ui.WebKitPageScreen
import com.quanerex.android.mlwebkit.page.ui.snackbar.ErrorSnackbarDescriptor
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.exception.InvalidErrorCodeParameterException
import com.quanerex.android.mlwebkit.pagenativeactions.model.PageSnackbarConfig
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ErrorCodeContextParser

class ShowErrorSnackbarAction : PageNativeAction {

    override suspend fun execute(
        request: NativeActionRequest,
        webViewApi: WebViewApi,
    ): JsResult {
        val extensions = (webViewApi as PageNativeActionContext)
        // An invalid error code returns the parser's message, and the message argument is never
        // read.
        val errorCode = try {
            ErrorCodeContextParser.parse(request.args)
        } catch (ex: InvalidErrorCodeParameterException) {
            return JsResult.error(ex.message)
        }
        val snackbarArguments = ErrorMessageArgs(request.args)
        val message = snackbarArguments.message
        // message is non-null here, and a whitespace-only text such as "  " is rejected just like
        // an empty one.
        if (message.isBlank()) {
            return JsResult.error("Invalid message: received message was empty or null.")
        }
        // With retry disabled the snackbar config gets a null action. When it is enabled, the
        // callback calls "error_snackbar_command_result" through callApi with an argument built
        // from the request's id, and it does so only when the callback runs.
        val action: (() -> Unit)? = if (snackbarArguments.isRetryEnabled) {
            {
                extensions.callApi.callMethod(
                    "error_snackbar_command_result",
                    com.facebook.appevents.integrity.a.z("id" to snackbarArguments.id)
                )
            }
        } else {
            null
        }
        extensions.eventApi?.let { uiModifier ->
            val snackbarConfig = PageSnackbarConfig(message, action)
            val screen = (uiModifier as PageUiModifierAdapter).pageUiModifier as WebKitPageScreen
            // The screen's view must be a ViewGroup to host the snackbar. If eventApi is null
            // nothing is shown, but success is still returned.
            ErrorSnackbarDescriptor(errorCode, snackbarConfig).show(screen.view as ViewGroup)
        }
        return JsResult.success()
    }

    override val action: String
        get() = "show_error_snackbar"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

}
