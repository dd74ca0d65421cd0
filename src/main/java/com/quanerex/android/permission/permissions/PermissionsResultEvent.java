/*
 * Carries the outcome of one permission request: a request code and one grant result per
 * permission name, which areGranted checks by name.
 */
package com.quanerex.android.permission.permissions;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a permissions request.
 */
public class PermissionsResultEvent implements Serializable {
    private final String callerId;
    /**
     * Stays 0 until setRequestCode is called.
     */
    private int requestCode;
    @SuppressWarnings({"UnusedDeclaration"})
    private List<PermissionResult> permissions;

    /**
     * @return boolean, true if every non-empty permission is granted or missing from the results.
     * @param permissionNames which content is desired
     */
    public boolean areGranted(final String[] permissionNames) {
        // A null or empty array of names counts as granted.
        if (permissionNames == null || permissionNames.length == 0) {
            return true;
        }
        boolean isGranted = true;
        for (String permissionName : permissionNames) {
            // Empty names are skipped, and once a name fails, && skips later lookups. Example with
            // results FINE=false and COARSE=true: {COARSE} gives true, {FINE, COARSE} gives false,
            // and {""} gives true.
            isGranted = isGranted && (TextUtils.isEmpty(permissionName) || isGrantedEx(permissionName));
        }
        return isGranted;
    }

    private boolean isGrantedEx(final String permissionName) {
        boolean doubleCheck = true;
        // The permissions list must be set before a non-empty name is checked, because it is
        // iterated directly; with duplicate names the first matching entry wins.
        for (PermissionResult permissionResult : permissions) {
            if (permissionResult.permission.equals(permissionName)) {
                doubleCheck = permissionResult.granted;
                break;
            }
        }
        return doubleCheck;
    }

    public PermissionsResultEvent() {
        callerId = null;
    }

    public PermissionsResultEvent(final String callerId) {
        this.callerId = callerId;
    }

    public String getCallerId() {
        return callerId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setPermissions(final List<PermissionResult> permissions) {
        this.permissions = permissions;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public String toString() {
        return "PermissionsResultEvent{"
            + "callerId='"
            + callerId
            + '\''
            + ", permissions="
            + permissions
            + ", requestCode="
            + requestCode
            + '}';
    }
}
