/*
 * Holds one shared PrivacyPermissionChecker in a static field, created when the class is
 * initialised.
 */
package com.quanerex.android.permission.dataprivacy;

import com.quanerex.android.permission.permissions.PrivacyPermissionChecker;

public abstract class PermissionsConfig {
    public static PrivacyPermissionChecker permissions = new PrivacyPermissionChecker();
}
