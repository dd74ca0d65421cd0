/*
 * Handles the "full_screen_mode" page action by hiding or showing the top toolbar and the area
 * below it together, using the animation flag and duration from the request. It returns an error
 * when the page has no toolbar or the toolbar is not ready. Otherwise it makes both visibility
 * calls and reports success.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import android.view.View
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

internal class FullScreenModeAction : PageNativeAction {

    override val action = "full_screen_mode"

    override val category = ActionFlags.FLAG_TWO

    override suspend fun execute(request: NativeActionRequest, context: WebViewApi): JsResult {
        // The cast throws ClassCastException for any other WebViewApi, so this action only works
        // with a page context.
        val pageCtx = context as PageNativeActionContext
        val params = FullScreenModeArgs(request.args)

        val toolbar = pageCtx.toolbar
        return if (toolbar == null) {
            JsResult.error(WebKitApiNames.toolbarApi)
        } else if (toolbar.ready) {
            val bottomBar = pageCtx.nativeActionApi
            // Hiding changes the bottom area first and then the toolbar; showing reverses that
            // order, starting with the toolbar.
            if (params.fullScreenMode) {
                // When the bottom bar is null this call is skipped, so only the toolbar changes.
                bottomBar?.changeBellowToolbarVisibility(
                    View.GONE,
                    params.animated,
                    params.duration.toLong(),
                )
                toolbar.setToolbarVisibility(
                    View.GONE,
                    params.animated,
                    params.duration.toLong(),
                )
            } else {
                toolbar.setToolbarVisibility(
                    View.VISIBLE,
                    params.animated,
                    params.duration.toLong(),
                )
                bottomBar?.changeBellowToolbarVisibility(
                    View.VISIBLE,
                    params.animated,
                    params.duration.toLong(),
                )
            }
            JsResult.success()
        } else {
            JsResult.error(
                """It is not possible to change the screen mode on this page as the top bar is not available.""",
            )
        }
    }
}
