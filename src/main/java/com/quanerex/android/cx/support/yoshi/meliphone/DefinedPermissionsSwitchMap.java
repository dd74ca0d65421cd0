/*
 * Builds a table from each DefinedPermissions ordinal to a fixed case number: MICROPHONE 1,
 * BLUETOOTH 2, NOTIFICATIONS 3. Switches branch on these numbers, and any constant not listed
 * keeps 0.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

public abstract class DefinedPermissionsSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$cx$support$yoshi$meliphone$DefinedPermissions;

    static {
        int[] ordinals = new int[DefinedPermissions.values().length];
        // Each slot is set in its own try, so a constant missing at run time leaves its slot at 0
        // and the class still loads.
        try {
            ordinals[DefinedPermissions.MICROPHONE_PERMISSIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DefinedPermissions.BLUETOOTH_PERMISSIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DefinedPermissions.NOTIFICATIONS_PERMISSIONS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$cx$support$yoshi$meliphone$DefinedPermissions = ordinals;
    }
}
