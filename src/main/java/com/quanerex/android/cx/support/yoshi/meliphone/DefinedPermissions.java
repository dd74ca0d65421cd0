/*
 * Lists three permission groups and maps them onto mobile permission objects. toPermissions
 * translates the constants position by position. allGranted runs that translation over every
 * constant and asks a permission manager, built from the referenced context, whether all of them
 * are held.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;

import com.quanerex.android.mobile_permissions.permissions.Permission;
import com.quanerex.android.mobile_permissions.permissions.PermissionBase;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public enum DefinedPermissions {
    MICROPHONE_PERMISSIONS,
    BLUETOOTH_PERMISSIONS,
    NOTIFICATIONS_PERMISSIONS;

    /**
     * The mobile permissions that the given constants stand for, in their order.
     */
    public static PermissionBase[] toPermissions(DefinedPermissions[] values) {
        // The output has the same length as the input, so an empty input gives an empty array.
        PermissionBase[] permissions = new PermissionBase[values.length];
        for (int i = 0; i < values.length; i++) {
            // Any constant other than the first two falls into the default branch. So
            // NOTIFICATIONS_PERMISSIONS, and any constant added later, map to post notifications.
            switch (values[i]) {
                case MICROPHONE_PERMISSIONS:
                    permissions[i] = Permission.RecordAudio.INSTANCE;
                    break;
                case BLUETOOTH_PERMISSIONS:
                    permissions[i] = Permission.BluetoothConnect.INSTANCE;
                    break;
                default:
                    permissions[i] = Permission.PostNotifications.INSTANCE;
                    break;
            }
        }
        return permissions;
    }

    /**
     * Whether every defined permission is granted; null when the context is gone.
     */
    public static Boolean allGranted(WeakReference contextRef) {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return null;
        }
        PermissionBase[] permissions = toPermissions(values());
        return new PermissionManager(context).hasPermissions(Arrays.copyOf(permissions, permissions.length));
    }
}
