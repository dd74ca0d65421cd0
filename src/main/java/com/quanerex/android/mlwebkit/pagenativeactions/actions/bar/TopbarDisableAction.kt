package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.page.ui.BellowToolbarView
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames

/**
 * This class can dim or disable the Webview's top bar.
 */
class TopbarDisableAction : PageNativeAction {

    override val action: String
        get() = "topbar_disable"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        val args = TopbarDisableArgs(request.args)

        // We are using Number to be able to consume both values.
        val opacity: Double = args.opacity.toDouble()
        // toLong truncates, so a duration of 250.9 becomes 250.
        val duration: Long = args.duration.toLong()

        // With no toolbar, this returns an error before the status bar is touched.
        val webViewToolbarApi = api.toolbar
            ?: return JsResult.error(WebKitApiNames.toolbarApi)

        // Opacity is clamped to 0..1. For example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        val topbarOpacity = opacity.coerceIn(0.0, 1.0)
        with(webViewToolbarApi) {
            dimToolbar(topbarOpacity, args.animated, duration)
        }

        // The overlay gets the same clamped opacity, flag and duration as the toolbar. nativeActionApi
        // must be a BellowToolbarView, or the cast throws.
        api.nativeActionApi?.let {
            (it as BellowToolbarView).showOverlay(
                topbarOpacity,
                args.animated,
                duration
            )
        }

        return JsResult.success()
    }
}
