/*
 * Shows a notification-permission disclaimer on Android 13 (API 33) and newer when notifications
 * are disabled, then asks PermissionManager to show the system request. Accepting dismisses the
 * disclaimer and then requests the permission; the other callback finishes the host activity.
 * Handling a permission result only calls requestNotificationPermission again, so the disclaimer
 * comes back after each answer while notifications stay disabled.
 */
package com.tortadex.driver.mvvm.home.persmission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.tortadex.driver.R
import com.quanerex.android.notifications_helpers.notifications_permissions.PermissionManager

class NotificationPermissionRequesterHandler : NotificationPermissionRequester {

    override fun onRequestNotificationPermissionsResultHelper(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        activity: FragmentActivity,
        permissionManager: PermissionManager
    ) {
        // requestCode, permissions and grantResults are not read; the enabled check inside
        // requestNotificationPermission decides whether anything is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission(
                activity,
                permissionManager
            )
        }
    }

    override fun requestNotificationPermission(
        activity: FragmentActivity,
        permissionManager: PermissionManager
    ) {
        // Below API 33 notification permission is not requested at runtime, so nothing happens
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !permissionManager.areNotificationsEnabled(activity.applicationContext)
        ) {
            // Held in a var so the button action can dismiss the dialog it belongs to
            var dialog: com.tortadex.driver.mvvm.splash.PermissionDialog? = null
            dialog = com.tortadex.driver.mvvm.splash.PermissionDialog.newInstance(
                title = activity.getString(R.string.melidriver_permission_notification_disclaimer_title),
                message = activity.getString(R.string.melidriver_permission_notification_disclaimer_subtitle),
                buttonText = activity.getString(R.string.melidriver_permission_notification_disclaimer_button),
                {
                    dialog?.dismiss()
                    permissionManager.showPermissionRequest(activity, emptyMap())
                },
                {
                    // The second callback closes the whole activity instead of leaving it open
                    // without the permission.
                    activity.finish()
                }
            )
            dialog.show(
                activity.supportFragmentManager,
                DISCLAIMER_DIALOG_TAG
            )
        }
    }

    companion object {

        private const val DISCLAIMER_DIALOG_TAG = "DISCLAIMER_DIALOG_TAG"
    }
}
