/*
 * Handles a page's file download request. It reads the request arguments and checks that a
 * permission store exists. It then asks for write-storage permission through a forced modal with
 * localized title and message. Only when that request returns true does it start the download and
 * report success. A missing store or any other permission outcome goes back to the page as an
 * error.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler.DownloadActionHandler2
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal
import com.quanerex.android.mobile_permissions.permissions.models.Resource

/**
 *  This action is responsible for downloading a file requested by a web page.
 */
class DownloadFileAction: PageNativeAction {
    override val category: ActionFlags = ActionFlags.USER_ACTION

    override val action: String = "wk_download_file"

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        // The cast assumes the host always passes a PageNativeActionContext; any other WebViewApi
        // throws ClassCastException here, before anything else runs.
        val api = webViewApi as PageNativeActionContext
        val params = UrlArguments(request.args)
        val downloadActionHandler = DownloadActionHandler2(api)
        // Without a permission store no prompt can be shown, so the action stops with an error
        // naming the permissions API.
        val permissions = api.barStore ?: return JsResult.error(WebKitApiNames.permissionsApi)
        val modalTitle = api.context.getString(R.string.webkit_page_native_actions_ml_permissions_modal_title)
        val modalDescription = api.context.getString(R.string.webkit_page_native_actions_ml_permissions_modal_message)

        // Comparing with == true treats a null result the same as a refusal, so only an explicit
        // true starts the download.
        return if (permissions.requestPermission(
                Permission.WriteExternalStorage,
                ForcedModal(
                    title = modalTitle,
                    text = modalDescription,
                    resource = Resource(TypeResource.LOTTIE, "notification-permission-force")
                )
            ) == true
        ) {
            downloadActionHandler.startDownload(params)
            // Success follows startDownload directly, so the page gets no result from the handler
            // itself.
            JsResult.success()
        } else {
            JsResult.error(message = "Permission not granted.")
        }
    }
}
