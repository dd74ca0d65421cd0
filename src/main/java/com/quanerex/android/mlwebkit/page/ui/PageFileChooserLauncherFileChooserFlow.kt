/*
 * Runs the file chooser flow. It requests camera permission, then either reports no files or opens
 * a system chooser through the fragment and listens for its result. The permission call comes
 * first in the condition, so it is made on every call, even when capture is disabled.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.content.Intent
import android.net.Uri
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.page.navigation.FragmentNavigationStrategy
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal
import com.quanerex.android.mobile_permissions.permissions.models.Resource

internal suspend fun PageFileChooserLauncher.launchFileChooserFlow(
    isCaptureEnabled: Boolean,
    intent: Intent,
    title: String,
    onChosenFiles: (List<Uri>) -> Unit
) {
    // A null result counts as not granted, because only true passes the != true test.
    if (permissionsNativeApi.requestPermission(
            Permission.Camera,
            ForcedModal(
                activity.getString(R.string.webkit_permissions_modal_camera_title),
                activity.getString(R.string.webkit_permissions_modal_camera_message),
                Resource(
                    TypeResource.LOTTIE,
                    "notification-permission-force"
                )
            )
        ) != true && isCaptureEnabled
    ) {
        JsResult.error("Permission not granted.")
        // When permission is refused and capture is enabled, the callback still runs and receives
        // an empty list.
        onChosenFiles.invoke(emptyList())
    } else {
        // 115 is the request code used for the file chooser result
        (navigation as FragmentNavigationStrategy)
            .forwardIntentToFragment(
                Intent.createChooser(intent, title),
                115
            )
        listenOnActivityResult(onChosenFiles)
    }
}
