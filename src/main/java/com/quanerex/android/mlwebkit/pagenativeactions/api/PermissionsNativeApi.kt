/*
 * Asks the user for a runtime permission through one of two paths, chosen by a remote flag on each
 * call. With the flag on, the request goes to the lazily built PermissionManager and the coroutine
 * suspends until a value arrives on the PERMISSIONS_RESULT event. With the flag off, the legacy
 * path maps the permission to a manifest string, checks it against the fragment's activity, and if
 * needed calls Fragment.requestPermissions and waits on a SingleChannel fed through
 * PermissionTopic events. Each suspension ends only when something publishes to its topic.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.security.RemoteFeatureFlagReader
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.PermissionBase
import com.quanerex.android.mobile_permissions.permissions.PermissionManager
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class PermissionsNativeApi(
    private val fragment: Fragment?,
    val context: Context
) {
    /**
     * Built on first access, which in this class happens only on the flag-on path of
     * requestPermission.
     */
    val permissionManager: PermissionManager by lazy(PermissionManagerProvider(this))
    val featureChecker: RemoteFeatureFlagReader by lazy(FeatureCheckerProvider)

    private companion object {
        private const val REQUEST_CODE_PERMISSIONS: Int = 122
        private const val PERMISSIONS_RESULT = "PERMISSIONS_RESULT"
        private const val PERMISSION_TOPIC: String = "PermissionTopic"
        private const val IS_WEBKIT_NEW_PERMISSION_ENABLED_FLAG = "is_webkit_new_permission_enabled"
        private const val CAMERA_PERMISSION: String = Manifest.permission.CAMERA
        private const val ACCESS_COARSE_LOCATION_PERMISSION: String =
            Manifest.permission.ACCESS_COARSE_LOCATION
        private const val ACCESS_FINE_LOCATION_PERMISSION: String =
            Manifest.permission.ACCESS_FINE_LOCATION
        private const val WRITE_EXTERNAL_STORAGE_PERMISSION: String =
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    suspend fun requestPermission(permission: PermissionBase, forcedModal: ForcedModal): Any? {
        // The flag is read on every call rather than cached here.
        return if (featureChecker.readFlag(context, IS_WEBKIT_NEW_PERMISSION_ENABLED_FLAG, false)) {
            suspendCancellableCoroutine<Boolean?> { continuation ->
                // The callback keeps a reference to itself so it can unsubscribe once the result arrives
                lateinit var permissionResultCallback: (Any?) -> Unit
                permissionResultCallback = { result ->
                    EventDispatcher.unsubscribe(PERMISSIONS_RESULT, permissionResultCallback)
                    if (result is Boolean?) {
                        continuation.resume(result)
                    } else {
                        continuation.resume(null)
                    }
                }

                // Subscribing before the request is issued means a result dispatched while
                // requestPermissions is still running is not missed.
                EventDispatcher.subscribe(PERMISSIONS_RESULT, permissionResultCallback)
                // If the caller stops waiting, the listener is removed so it does not stay
                // registered.
                continuation.invokeOnCancellation {
                    EventDispatcher.unsubscribe(PERMISSIONS_RESULT, permissionResultCallback)
                }

                // Only the forced-modal choice and the permission are passed; the other arguments
                // are null.
                permissionManager.requestPermissions(null, forcedModal, null, permission)
            }
        } else {
            requestPermissionLegacy(permission)
        }
    }

    @Suppress("DEPRECATION")
    suspend fun requestPermissionLegacy(permission: PermissionBase): Boolean = when (permission) {
        Permission.Camera -> requestPermissionWithAction(CAMERA_PERMISSION, LegacyPermissionResultProvider).isSuccess
        Permission.AccessCoarseLocation -> requestPermissionWithAction(
            ACCESS_COARSE_LOCATION_PERMISSION,
            LegacyPermissionResultProvider
        ).isSuccess

        Permission.AccessFineLocation -> requestPermissionWithAction(
            ACCESS_FINE_LOCATION_PERMISSION,
            LegacyPermissionResultProvider
        ).isSuccess

        Permission.WriteExternalStorage -> requestPermissionWithAction(
            WRITE_EXTERNAL_STORAGE_PERMISSION,
            LegacyPermissionResultProvider
        ).isSuccess

        else -> false
    }

    @Suppress("DEPRECATION")
    suspend fun requestPermissionWithAction(
        permission: String,
        action: () -> JsResult
    ): JsResult {
        val isApiLevel29OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val isWriteExternalStoragePermission = permission == WRITE_EXTERNAL_STORAGE_PERMISSION

        return when {
            // On API 29 (Q) and above, a WRITE_EXTERNAL_STORAGE request skips both the check and
            // the prompt and runs the action directly.
            isApiLevel29OrHigher && isWriteExternalStoragePermission -> action()
            // A null fragment or detached activity makes this comparison false, so control falls
            // through to the request branch.
            fragment?.activity?.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED -> action()
            else -> {
                // With no fragment, no prompt can be shown and an error JsResult is returned at
                // once.
                fragment?.requestPermissions(arrayOf(permission), REQUEST_CODE_PERMISSIONS)
                    ?: return JsResult.error("Could not get the permission because the page was destroyed.")
                // receive() below suspends until a value is sent to this channel, which here can
                // come only through the subscriber registered on PermissionTopic.
                val result = SingleChannel()

                val subscriber = PermissionGrantSubscriber(permission, result)
                EventDispatcher.subscribe(PERMISSION_TOPIC, subscriber)

                val permissionsResult = result.receive()
                // Unsubscribed after the first value, so later PermissionTopic events do not reach
                // a finished request.
                EventDispatcher.unsubscribe(PERMISSION_TOPIC, subscriber)

                // Only PERMISSION_GRANTED runs the action; any other code yields an error naming
                // the permission.
                when (permissionsResult) {
                    PackageManager.PERMISSION_GRANTED -> action()
                    else -> JsResult.error("Permission $permission Denied")
                }
            }
        }
    }
}
