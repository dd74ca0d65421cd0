/*
 * Handles the "status_bar_color" action by turning the requested color into a hex string and
 * passing it to the styler. A non-empty value goes straight to the styler when s.D accepts it.
 * Otherwise it is resolved as a named color resource, and that resource's hex value, without its
 * '#', is applied instead. Missing values, unknown resource names and Resources.NotFoundException
 * all come back as error results.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.s
import com.quanerex.android.mlwebkit.pagenativeactions.utils.colorHexOf
import com.quanerex.android.mlwebkit.pagenativeactions.utils.colorResourceOf
import com.quanerex.android.mlwebkit.pagenativeactions.utils.isMissingColor
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.api.WebKitRefreshStyler
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

internal class StatusBarColorAction : PageNativeAction {

    override val action: String = "status_bar_color"

    override val category: ActionFlags = ActionFlags.FLAG_ONE

    /**
     * The activity and the styler must both be non-null; callers pass the context's
     * fragmentManager and navigator, and a null in either returns the uiConfigApi error without
     * touching the status bar.
     */
    private fun applyStatusBarColor(activity: Activity?, styler: WebKitRefreshStyler?, color: String): JsResult {
        return if (activity != null && styler != null) {
            styler.applyStatusBarColor(color, activity)
            JsResult.success()
        } else {
            JsResult.error(WebKitApiNames.uiConfigApi)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun PageNativeActionContext.resolveColorResource(color: String): JsResult {
        val applicationContext = this.context.applicationContext
        val (resource, type) = colorResourceOf(this.context, color)
        // A name that colorResourceOf cannot map is rejected before any hex lookup.
        return if (!isMissingColor(resource, type)) {
            val result = colorHexOf(this.context, resource, type)
            result.getOrNull()?.let {
                // Strips a leading '#', so "#1A2B3C" reaches the styler as "1A2B3C"; a failed hex
                // lookup falls through to the error below.
                applyStatusBarColor(this.fragmentManager, this.navigator, it.removePrefix("#"))
            } ?: JsResult.error("Could not find a resource with the given name.")
        } else {
            JsResult.error("Could not find a resource with the given name.")
        }
    }

    override suspend fun execute(request: NativeActionRequest, context: WebViewApi): JsResult {
        val pageCtx = context as PageNativeActionContext
        val params = StatusBarColorParam(request.args)
        // A null or empty color skips straight to the format error at the end.
        return params.statusBarColor?.takeIf { it.isNotEmpty() }?.let { colorResource ->
            try {
                when (s.D(colorResource)) {
                    true -> {
                        applyStatusBarColor(pageCtx.fragmentManager, pageCtx.navigator, colorResource)
                    }
                    false -> {
                        pageCtx.resolveColorResource(colorResource)
                    }
                }
            } catch (e: Resources.NotFoundException) {
                JsResult.error("The provided Hexadecimal or Andes UI color is invalid: $colorResource")
            }
        } ?: JsResult.error("The 'color' must be a string in hexadecimal format RRGGBB or a valid Andes UI Color.")
    }
}
