/*
 * Parcelable base type; each subclass must supply getPermissions' string array.
 */
package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcelable;

public abstract class PermissionBase implements Parcelable {
    public abstract String[] getPermissions();
}
