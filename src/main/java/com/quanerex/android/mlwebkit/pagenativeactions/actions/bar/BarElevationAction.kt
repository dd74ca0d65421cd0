/*
 * Handles the "bar_elevation" page action by reading an elevation argument and setting the native
 * toolbar's elevation from it. "none" maps to 0 and "default" to a dimension resource. Any other
 * value, including a missing one, returns an error without touching the toolbar.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

/**
 * We can set the elevation of the native toolbar with this action.
 * Two values types are allowed: none and default.
 */
internal class BarElevationAction : PageNativeAction {

    override val action: String = "bar_elevation"
    override val category: ActionFlags = ActionFlags.FLAG_ONE

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        val barElevationParam = BarElevationParam(request.args)

        // A null elevation also falls into the else branch, so callers must send one of the two
        // strings.
        return when (barElevationParam.elevation) {
            "default",
            "none" -> {
                val toolbarApi = api.toolbar
                    ?: return JsResult.error(WebKitApiNames.toolbarApi)
                // This second check runs on a value already known to be "none" or "default".
                // getDimension returns the resource in pixels, scaled for the screen density.
                val elevation: Float = when (barElevationParam.elevation) {
                    "none" -> 0.0f
                    else -> {
                        val context = api.context
                        context.resources.getDimension(R.dimen.webkit_page_native_actions_toolbar_elevation)
                    }
                }
                toolbarApi.setToolbarElevation(elevation)
                JsResult.success()
            }

            else -> JsResult.error("The bar_elevation can only be 'none' or 'default'.")
        }
    }
}
