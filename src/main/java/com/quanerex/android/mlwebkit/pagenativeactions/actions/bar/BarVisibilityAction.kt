/*
 * Handles "bar_visibility" by showing or hiding the native toolbar view. Only "gone" and "visible"
 * are accepted, and anything else, including a missing argument, returns an error. Hiding also
 * clears the toolbar API's ready flag, while showing leaves that flag as it is.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import android.view.View
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

/**
 * This class manages the visibility of the native toolbar.
 *
 * Currently only GONE and VISIBLE are possible values.
 */
internal class BarVisibilityAction : PageNativeAction {

    override val action: String = "bar_visibility"
    override val category: ActionFlags = ActionFlags.FLAG_ONE

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        val barVisibilityParam = BarVisibilityParam(request.args)
        val visibility = barVisibilityParam.visibility
        return when (visibility) {
            "gone", "visible" -> {
                val toolbarApi = api.toolbar
                    ?: return JsResult.error(WebKitApiNames.toolbarApi)

                // The inner when needs no else branch, because the outer branch already limits
                // visibility to the two strings. Both cases end in success.
                when (visibility) {
                    "visible" -> toolbarApi.toolbar.visibility = View.VISIBLE
                    "gone" -> {
                        // GONE removes the toolbar from the layout, unlike INVISIBLE, so the space
                        // it took is released.
                        toolbarApi.toolbar.visibility = View.GONE
                        toolbarApi.ready = false
                    }
                }

                JsResult.success()
            }
            else -> JsResult.error("The bar_visibility can only be 'gone' or 'visible'.")
        }
    }
}
