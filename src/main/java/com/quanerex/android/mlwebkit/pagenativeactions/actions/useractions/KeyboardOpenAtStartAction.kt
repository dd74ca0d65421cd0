/*
 * Shows the device keyboard for the page's web view. It reads an input type from the request and
 * compares its lowercased form with each WebkitWebViewKeyboardType inputName. It then focuses the
 * inner web view and asks InputMethodManager to show the keyboard. Success is returned in every
 * case, even when no web view exists or focus is refused.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import android.view.inputmethod.InputMethodManager
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.config.webview.WebkitWebViewKeyboardType
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

/**
 * With this action, a device's native keyboard is displayed.
 */
class KeyboardOpenAtStartAction : PageNativeAction {
    override val category: ActionFlags = ActionFlags.USER_ACTION

    override val action: String = "keyboard_open_at_start"

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        // The cast assumes a PageNativeActionContext; any other WebViewApi throws
        // ClassCastException.
        val api = webViewApi as PageNativeActionContext
        val params = InputFieldIdArgument(request.args)
        val inputType = params.inputType
        val navigation = api.navigation
        // Unknown input types fall back to a plain text keyboard
        val keyboardType = WebkitWebViewKeyboardType.values()
            .firstOrNull { type -> type.inputName == inputType?.lowercase() }
            ?: WebkitWebViewKeyboardType.TEXT

        val webKitView = navigation.webView
        if (webKitView != null) {
            val targetView = webKitView.webView
            // requestFocus must succeed first because the keyboard is requested for this view;
            // when focus is refused, no request is made.
            if (targetView != null && targetView.requestFocus()) {
                // SHOW_IMPLICIT marks the request as implicit, so the system may still decline to
                // show the keyboard.
                webKitView.context.getSystemService(InputMethodManager::class.java)
                    .showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Reached on every path, so the page cannot tell a missing web view or refused focus from
        // a shown keyboard.
        return JsResult.success()
    }
}
