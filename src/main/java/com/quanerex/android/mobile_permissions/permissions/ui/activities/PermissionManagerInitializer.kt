/*
 * Provides a no-argument factory that builds a new PermissionManager bound to the given activity
 * on each call.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

import com.quanerex.android.mobile_permissions.permissions.PermissionManager

internal class PermissionManagerInitializer(
    private val activity: AbstractPermissionsRequesterActivity
) : () -> PermissionManager {
    override fun invoke(): PermissionManager {
        return PermissionManager(activity)
    }

}
