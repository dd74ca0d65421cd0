/*
 * Handles a page request to share an image by downloading it. The "request" argument map is read
 * as RequestArguments, and its path is required. Method, params and path go into a
 * RequestActionData, which ShareActionHandler's downloadHelper receives together with the page
 * context. The download call's result, which may be null, is returned as this action's result.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler.ShareActionHandler
import com.quanerex.android.mlwebkit.pagenativeactions.model.RequestActionData

internal class ShareImageAction : PageNativeAction {

    override val action: String = "share_image"
    override val category: ActionFlags = ActionFlags.FLAG_TWO

    private val shareHandler = ShareActionHandler()

    override suspend fun execute(
        request: NativeActionRequest,
        webViewApi: WebViewApi
    ): JsResult? {
        val api = webViewApi as PageNativeActionContext
        // If the "request" entry is missing or is not a map, the request-object error is returned
        // before anything else is read.
        @Suppress("UNCHECKED_CAST")
        val requestArgument = request.args[REQUEST_ARGUMENT] as? Map<String, Any>
            ?: return JsResult.error(ERROR_REQUEST_OBJECT)

        // Inside apply, path, method and params resolve to RequestArguments properties, and each
        // return leaves execute itself.
        RequestArguments(ReadOnlyMap(requestArgument)).apply {
            // A null or empty path is rejected here, while method and params are passed on without
            // checks.
            if (path.isNullOrEmpty()) {
                return JsResult.error(ERROR_EMPTY_PATH_ARGUMENT)
            }
            return shareHandler.downloadHelper.download(
                api.context, RequestActionData()
                    .withMethod(method)
                    .withParams(params)
                    .withPath(path)
            )
        }
    }

    companion object {
        private const val REQUEST_ARGUMENT = "request"
        private const val ERROR_REQUEST_OBJECT = "The 'ShareImageOptions' argument cannot be null" +
                " and should contains a valid path." +
                "Refer the WebKit Documentation to more information."
        private const val ERROR_EMPTY_PATH_ARGUMENT = "The 'path' cannot be empty or null and should" +
                " be a valid image resource path for download from https://frontend.example"
    }

}
