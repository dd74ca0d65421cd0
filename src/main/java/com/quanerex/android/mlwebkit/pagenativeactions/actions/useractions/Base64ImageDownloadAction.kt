/*
 * Handles the "base64_download" page action by checking the "data" argument, asking the bar store
 * for write-storage permission behind a forced modal, then decoding the base64 text to a bitmap
 * and saving it through ImageUtils. Every outcome goes back to the page as a JsResult. A missing
 * bar store yields an error carrying WebKitApiNames.permissionsApi.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import android.content.Context
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import android.graphics.BitmapFactory
import android.util.Base64
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames
import com.quanerex.android.mlwebkit.pagenativeactions.utils.image.ImageUtils
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal
import com.quanerex.android.mobile_permissions.permissions.models.Resource

class Base64ImageDownloadAction : PageNativeAction {
    private companion object {
        private const val ACTION_BASE64_IMAGE_DOWNLOAD = "base64_download"
    }

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult? {
        val api = webViewApi as PageNativeActionContext
        val arguments = DataArguments(request.args)
        val base64: String? = arguments.data

        // Null and "" both stop here, before any permission modal is shown to the user.
        if (base64.isNullOrEmpty()) {
            return JsResult.error("The 'data' argument cannot be empty or null.")
        }
        // When barStore is null, the elvis operator below turns the whole let into an error
        // result.
        return api.barStore?.let { barStore ->
            val modal = ForcedModal(
                api.context.getString(
                    R.string.webkit_page_native_actions_permissions_modal_image_title,
                ),
                api.context.getString(
                    R.string.webkit_page_native_actions_permissions_modal_image_message,
                ),
                Resource(TypeResource.LOTTIE, "notification-permission-force"),
            )
            // Base64.decode throws IllegalArgumentException on malformed input, so the catch turns
            // that into an error result instead of letting it escape execute.
            try {
                // requestPermission yields a nullable Boolean, and comparing with true treats null
                // the same as a denial.
                if (barStore.requestPermission(Permission.WriteExternalStorage, modal) == true) {
                    saveBase64AsImage(api.context, base64)
                } else {
                    JsResult.error("Permission not granted.")
                }
            } catch (ex: IllegalArgumentException) {
                JsResult.error("Failed to generate 'image', check that the base64 string is correct.")
            }
        } ?: JsResult.error(WebKitApiNames.permissionsApi)
    }

    private fun saveBase64AsImage(context: Context, base64: String?): JsResult {
        val decodedString = Base64.decode(base64, Base64.DEFAULT)
        // decodeByteArray gives null when the bytes are valid base64 but not a decodable image,
        // which falls through to the error below.
        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        decodedByte?.let {
            return ImageUtils().saveBitmap(it, context)
        }
        return JsResult.error("Failed to generate 'image', check that the base64 string is correct.")
    }

    override val category: ActionFlags
        get() = ActionFlags.FLAG_TWO

    override val action: String
        get() = ACTION_BASE64_IMAGE_DOWNLOAD
}
