/*
 * Handles "topbar_enable", which undoes the dimming of the top bar. It needs a toolbar API and
 * reads the animation flag and duration. It undims the toolbar with them, then hides the overlay
 * below the toolbar with the same values when a native action API exists.
 */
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
 * This class can enable the Webview's top bar.
 */
class TopbarEnableAction : PageNativeAction {

    override val action: String
        get() = "topbar_enable"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        // The toolbar is checked before the arguments are read. Without it nothing changes and the
        // toolbar API error name is returned.
        val webViewToolbarApi = api.toolbar
            ?: return JsResult.error(WebKitApiNames.toolbarApi)

        val args = TopbarEnableArgs(request.args)

        // duration is a Number, so toLong() accepts integer or floating values, and a fractional
        // 250.7 becomes 250.
        val duration: Long = args.duration.toLong()

        webViewToolbarApi.undimToolbar(
            args.animated,
            duration
        )

        // The overlay is hidden with the same timing as the toolbar. nativeActionApi must be a
        // BellowToolbarView, or the cast throws.
        api.nativeActionApi?.let {
            (it as BellowToolbarView).hideOverlay(
                args.animated,
                duration
            )
        }

        return JsResult.success()
    }
}
