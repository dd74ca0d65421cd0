/*
 * Handles the "wk_open_camera" page action. Once camera permission is granted through the bar
 * store, it creates a target Uri for the photo and launches ACTION_IMAGE_CAPTURE through the
 * action invoker with request code 432. It then passes control to the same CameraActionHandler
 * instance that holds that Uri, which produces the JsResult. A denied permission and a missing bar
 * store each return an error result.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import android.content.Intent
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import android.provider.MediaStore
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler.CameraActionHandler
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal
import com.quanerex.android.mobile_permissions.permissions.models.Resource

class CameraAction : PageNativeAction {

    private companion object {
        private const val REQUEST_CODE = 432
        private const val ACTION_WK_OPEN_CAMERA = "wk_open_camera"
    }

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult? {
        val api = webViewApi as PageNativeActionContext
        return api.barStore?.let { barStore ->
            val cameraActionHandler = CameraActionHandler()
            // A null answer from requestPermission counts as not granted, because only true passes
            // this check.
            if (barStore.requestPermission(
                    Permission.Camera, ForcedModal(
                        api.context.getString(
                            R.string.webkit_page_native_actions_permissions_modal_camera_title,
                        ),
                        api.context.getString(
                            R.string.webkit_page_native_actions_permissions_modal_camera_message,
                        ),
                        Resource(TypeResource.LOTTIE, "notification-permission-force"),
                    ),
                ) == true
            ) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // photoUri has to be set before it is put in the intent and before
                // handleResultCamera runs, because the same handler instance carries it from the
                // launch to the result.
                cameraActionHandler.photoUri =
                    cameraActionHandler.imageUtils.getUriForImage(
                        api.context.applicationContext,
                    )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraActionHandler.photoUri)
                // If actionInvoker is null, the safe call skips the launch, but handleResultCamera
                // is still called.
                api.actionInvoker?.forwardActivityResult(intent, REQUEST_CODE)
                // let is inline, so this return leaves execute directly with the handler's result.
                return cameraActionHandler.handleResultCamera(api)
            }
            JsResult.error("Permission not granted.")
        } ?: JsResult.error(WebKitApiNames.permissionsApi)
    }

    override val category get() = ActionFlags.FLAG_TWO

    override val action get() = ACTION_WK_OPEN_CAMERA
}
