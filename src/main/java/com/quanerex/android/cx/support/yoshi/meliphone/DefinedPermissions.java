package com.quanerex.android.cx.support.yoshi.meliphone;

/**
 * Each constant needs a case in CheckPermissionsAction's switch, or that switch throws.
 */
public enum DefinedPermissions {
    MICROPHONE_PERMISSIONS,
    BLUETOOTH_PERMISSIONS,
    NOTIFICATIONS_PERMISSIONS
}
