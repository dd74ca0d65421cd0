package com.quanerex.android.mobile_permissions.permissions.extensions

import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.PermissionBase

/**
 * The requester's array helper: drops the location permissions, which data privacy blocks unless
 * the user gave the global geolocation consent.
 */
object LocationPermissionFilter {

    /** The permissions in order, less fine and coarse location. */
    fun filterPermissions(permissions: Array<PermissionBase>): Array<PermissionBase> =
        permissions.filter { it != Permission.AccessFineLocation && it != Permission.AccessCoarseLocation }
            .toTypedArray()
}
