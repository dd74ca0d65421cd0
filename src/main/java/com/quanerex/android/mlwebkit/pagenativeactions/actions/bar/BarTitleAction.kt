/*
 * Handles "bar_title" by reading a title argument and writing it to the native toolbar. Null and
 * empty titles are rejected before the toolbar is looked up. A missing toolbar returns the toolbar
 * API error name instead of success.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

/**
 * This class implements the action for changing the title on screen.
 */
internal class BarTitleAction : PageNativeAction {

    override val action: String
        get() = "bar_title"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_ONE

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        val barTitleParam = BarTitleParam(request.args)
        val newTitle = barTitleParam.title

        return if (newTitle.isNullOrEmpty()) {
            JsResult.error("The query param value cannot be null or empty.")
        } else {
            // The elvis return leaves execute directly and skips the success result below.
            val toolbarApi = api.toolbar
                ?: return JsResult.error(WebKitApiNames.toolbarApi)
            // Only a non-empty string reaches here, because isNullOrEmpty smart-casts newTitle to
            // String.
            toolbarApi.setTitle(newTitle)
            JsResult.success()
        }
    }
}
