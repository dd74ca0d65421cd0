/*
 * Executes the action through the command's actionsHandler with the page context and returns its
 * JsResult as is.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command

import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal suspend fun CustomTabCommand.openCustomTabResult(
    action: NativeActionRequest,
    api: PageNativeActionContext
): JsResult = actionsHandler.execute(action, api)
