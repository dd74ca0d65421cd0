/*
 * Handles "bar_right_button_icon": it checks the icon name from the request, then asks the toolbar
 * to load it as the right menu icon with an optional screen-reader label. The argument check runs
 * before the toolbar is looked at, so an empty value reports an argument error even when no
 * toolbar exists.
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
 * This class sets the icon of the toolbar's right button from an ODR resource.
 */
class BarRightButtonIconAction : PageNativeAction {

    override val action: String
        get() = "bar_right_button_icon"

    override val category: ActionFlags
        get() = ActionFlags.FLAG_ONE

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        // Unlike the other bar params, this one also receives api.elevation along with the raw
        // arguments.
        val barRightButtonIconParam = BarRightButtonIconParam(request.args, api.elevation)
        val toolbarApi = api.toolbar
        val argument = barRightButtonIconParam.barRightButtonIcon

        if (argument.isNullOrEmpty()) {
            return JsResult.error("The 'argument' cannot be empty and should be a string type. Provide a valid ODR resource.")
        }

        return if (toolbarApi != null) {
            // setMenuIcon also gets the context and the call API. A false result is reported as a
            // missing or invalid resource, and true becomes success.
            val result = toolbarApi.setMenuIcon(
                argument,
                barRightButtonIconParam.screenReaderLabel,
                api.context,
                api.callApi
            )

            if (result) {
                JsResult.success()
            } else {
                JsResult.error("ODR resource not found, check if exists or is valid.")
            }
        } else {
            JsResult.error(WebKitApiNames.toolbarApi)
        }
    }
}
