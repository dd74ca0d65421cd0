package com.quanerex.android.notifications_helpers.notifications_permissions.utils;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;

/**
 * Object containing the permission storage keys.
 */
public abstract class PermissionsStorageKeys {
    /**
     * instance is always null. Read the static keys directly instead of going through it.
     */
    public static final PermissionsStorageKeys instance = null;
    public static final PropertyId firstTimeKey = new PropertyId("first_time");
    public static final TeamId catalog = new TeamId("com.quanerex.android.notifications_helpers.notifications_permissions");
}
