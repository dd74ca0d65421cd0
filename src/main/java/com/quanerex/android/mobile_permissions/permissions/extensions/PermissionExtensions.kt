@file:JvmName("PermissionExtensions")

package com.quanerex.android.mobile_permissions.permissions.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.quanerex.android.mobile_permissions.permissions.PermissionBase
import java.io.Serializable

/**
 * The Android permission names of the given permissions, each name once, in order.
 */
fun permissionNames(vararg permissions: PermissionBase): Array<String> =
    permissions.flatMap { it.getPermissions().toList() }.distinct().toTypedArray()

/**
 * True when every name is granted. The check stops at the first one that is not, and an empty
 * array counts as all granted.
 */
fun Context.hasSelfPermissions(permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * The result map under "PERMISSIONS", as published on "PERMISSIONS_RESULT". Every permission in
 * [denied] is stored as false, overriding whatever the copied map held for it.
 */
fun Map<PermissionBase, Boolean>.toPermissionBundle(denied: Array<out PermissionBase>? = null): Bundle {
    val permissionMap = toMutableMap()
    denied?.forEach { permissionMap[it] = false }
    return Bundle().apply { putSerializable("PERMISSIONS", permissionMap as Serializable) }
}

/**
 * The result map that [toPermissionBundle] put under "PERMISSIONS"; empty when the bundle has none.
 */
@Suppress("UNCHECKED_CAST")
fun Bundle.toPermissionResults(): Map<PermissionBase, Boolean> =
    (getSerializable("PERMISSIONS") as? Map<PermissionBase, Boolean>).orEmpty()

/**
 * Opens this app's page of the system settings, where the user can grant a denied permission.
 */
fun Activity.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    )
}
