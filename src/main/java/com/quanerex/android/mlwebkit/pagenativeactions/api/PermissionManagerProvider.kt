/*
 * Builds a new PermissionManager from the native API's context each time it is invoked.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import com.quanerex.android.mobile_permissions.permissions.PermissionManager

internal class PermissionManagerProvider(private val nativeApi: PermissionsNativeApi) : () -> PermissionManager {
    override fun invoke(): PermissionManager = PermissionManager(nativeApi.context)
}
