/*
 * Downloads an image the page points to. It reads method, params and path from the request and
 * rejects an empty path or a missing permission store. Otherwise it packs the three arguments into
 * a RequestActionData and asks for write-storage permission through a forced modal with
 * image-specific localized text. On an explicit true it hands the request to the download helper
 * and returns the helper's result to the page unchanged. Validation runs before any handler or
 * string resource is created.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler.DownloadActionHandler
import com.quanerex.android.mlwebkit.pagenativeactions.model.RequestActionData
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal
import com.quanerex.android.mobile_permissions.permissions.models.Resource

class DownloadImageAction : PageNativeAction {

    override val category: ActionFlags = ActionFlags.USER_ACTION

    override val action: String = "download_image"

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val api = webViewApi as PageNativeActionContext
        val params = MethodArguments(request.args)
        val permissions = api.barStore
        val path = params.path

        // The checks run in order, so an empty path reports the path error even when the
        // permission store is also missing.
        return when {
            // isNullOrEmpty rejects null and "" but lets a blank path such as " " through to the
            // download.
            path.isNullOrEmpty() ->
                JsResult.error(EMPTY_PATH_ERROR_MESSAGE)
            permissions == null ->
                JsResult.error(WebKitApiNames.permissionsApi)
            else -> {
                // The path here is known to be non-empty because the first branch returned
                // otherwise; method and params are passed on without any check.
                val requestActionData = RequestActionData()
                    .withMethod(params.method)
                    .withParams(params.params)
                    .withPath(params.path)
                val downloadActionHandler = DownloadActionHandler()
                val modalTitle = api.context.getString(R.string.webkit_page_native_actions_permissions_modal_image_title)
                val modalDescription = api.context.getString(R.string.webkit_page_native_actions_permissions_modal_image_message)

                // A null result from requestPermission fails the == true test and is reported as
                // not granted.
                if (permissions.requestPermission(
                        Permission.WriteExternalStorage,
                        ForcedModal(
                            title = modalTitle,
                            text = modalDescription,
                            resource = Resource(TypeResource.LOTTIE, "notification-permission-force")
                        )
                    ) == true
                ) {
                    // This call's JsResult becomes the action's result, so the outcome of the
                    // download itself, not just the permission, reaches the page.
                    downloadActionHandler.downloadHelper.download(api.context, requestActionData)
                } else {
                    JsResult.error(message = "Permission not granted.")
                }
            }
        }
    }

    companion object {
        /**
         * Returned by the first branch when the path argument is null or "".
         */
        private const val EMPTY_PATH_ERROR_MESSAGE = "The 'path' cannot be empty or null and should be a valid image resource path for download from https://frontend.example"
    }
}
