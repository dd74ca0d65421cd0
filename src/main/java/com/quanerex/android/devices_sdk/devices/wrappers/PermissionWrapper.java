/*
 * Answers whether one permission is denied by asking a PermissionManager to check it and reading
 * that permission's entry from the returned map.
 */
package com.quanerex.android.devices_sdk.devices.wrappers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.PermissionBase;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;

import java.util.LinkedHashMap;

public final class PermissionWrapper {
    private final PermissionManager permissionManager;

    public final boolean isPermissionDenied(PermissionBase permission) {
        LandingUtils.checkParameterNotNull(permission, "permission");
        LinkedHashMap accept = (LinkedHashMap) this.permissionManager.checkEachPermission(permission);
        // Compares the permission's entry with false through equalsNullSafe, so the answer rests
        // on the map holding false for this key.
        return LandingUtils.equalsNullSafe(accept.get(permission), false);
    }

    public PermissionWrapper(PermissionManager permissionManager) {
        LandingUtils.checkParameterNotNull(permissionManager, "permissionManager");
        this.permissionManager = permissionManager;
    }

}
