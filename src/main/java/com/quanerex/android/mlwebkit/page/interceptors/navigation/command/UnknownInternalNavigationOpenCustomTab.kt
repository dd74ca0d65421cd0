/*
 * Runs the custom-tab action on the command's dispatcher. If the resulting JsResult reports
 * failure, it renders an invalid-URL error screen that carries the action's url argument.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command

import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.page.ui.ErrorDescriptorHolder
import com.quanerex.android.mlwebkit.page.ui.GenericErrorDescriptor
import com.quanerex.android.mlwebkit.page.ui.WebKitPageScreen
import com.quanerex.android.mlwebkit.page.ui.WebkitPageError
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import kotlinx.coroutines.withContext

internal suspend fun CustomTabCommand.openCustomTab(
    action: NativeActionRequest,
    api: PageNativeActionContext
) {
    val result = withContext(dispatcher) {
        openCustomTabResult(action, api)
    }
    if (!result.isSuccess) {
        // A missing url argument becomes the text "null" here rather than throwing.
        val rawData = action.args["url"].toString()
        (pageUiModifier as WebKitPageScreen).render(
            ErrorDescriptorHolder(
                GenericErrorDescriptor(WebkitPageError.INVALID_URL_ERROR, rawData, null, null)
            )
        )
    }
}
