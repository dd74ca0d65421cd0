/*
 * Shows a full native error screen when the page asks for one. execute checks the error code first
 * and the retry configuration second, and returns the first failure's message before anything is
 * drawn. The chosen retry configuration builds the retry action. Whether a title and a subtitle
 * are both present decides between a generic descriptor built from the error code and a custom one
 * that carries the page's texts. Rendering goes through the event API, which is cast down to a
 * WebKitPageScreen.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.error

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.page.ui.CustomFrontWebErrorDescriptor
import com.quanerex.android.mlwebkit.page.ui.ErrorDescriptorHolder
import com.quanerex.android.mlwebkit.page.ui.GenericFrontWebErrorDescriptor
import com.quanerex.android.mlwebkit.page.ui.PageUiModifierAdapter
import com.quanerex.android.mlwebkit.page.ui.WebKitPageScreen
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.exception.InvalidErrorCodeParameterException
import com.quanerex.android.mlwebkit.pagenativeactions.model.PageErrorScreenConfig
import com.quanerex.android.mlwebkit.pagenativeactions.model.ScreenRetryListenerConfig
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ErrorCodeContextParser
import java.util.Locale

class ShowErrorScreenAction : PageNativeAction {

    override suspend fun execute(
        request: NativeActionRequest,
        webViewApi: WebViewApi,
    ): JsResult {
        val extensions = (webViewApi as PageNativeActionContext)
        // A parse failure returns its exception message at once, so none of the later arguments
        // are read.
        val errorCode = try {
            ErrorCodeContextParser.parse(request.args)
        } catch (ex: InvalidErrorCodeParameterException) {
            return JsResult.error(ex.message)
        }
        val args = ErrorActionArgs(request.args)
        // retryConfig must match a ScreenRetryListenerConfig constant name once upper-cased;
        // otherwise the valueOf message is returned as the error result. Locale.ROOT keeps the
        // upper-casing the same on every device locale.
        val retryConfig = try {
            ScreenRetryListenerConfig.valueOf(args.retryConfig.uppercase(Locale.ROOT))
        } catch (ex: IllegalArgumentException) {
            return JsResult.error(ex.message)
        }
        // The retry action is built from the action context and the request's id. The same action
        // goes to whichever descriptor is chosen below.
        val retryAction = retryConfig
            .retryListenerAction(extensions, args.id)
        val title = args.title
        val message = args.subtitle
        // The custom screen needs both texts to be non-blank. For example, the title "Oops" with
        // an empty subtitle still falls back to the generic descriptor, and that title is dropped.
        if (title.isNullOrBlank() || message.isNullOrBlank()) {
            // When eventApi is null nothing is rendered, yet success is still returned below. The
            // casts expect a PageUiModifierAdapter that wraps a WebKitPageScreen; anything else
            // throws ClassCastException.
            extensions.eventApi?.let { uiModifier ->
                ((uiModifier as PageUiModifierAdapter).pageUiModifier as WebKitPageScreen).render(
                    ErrorDescriptorHolder(
                        GenericFrontWebErrorDescriptor(errorCode, retryAction)
                    )
                )
            }
        } else {
            extensions.eventApi?.let { uiModifier ->
                val errorScreenConfig = PageErrorScreenConfig(title, message, retryAction)
                ((uiModifier as PageUiModifierAdapter).pageUiModifier as WebKitPageScreen).render(
                    ErrorDescriptorHolder(
                        CustomFrontWebErrorDescriptor(errorCode, errorScreenConfig)
                    )
                )
            }
        }
        return JsResult.success()
    }

    override val action: String
        get() = "show_error_screen"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

}
