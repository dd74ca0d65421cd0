package com.quanerex.android.notifications_helpers.notifications_permissions.utils;

import com.quanerex.android.local.storage.catalog.StorageKey;
import com.quanerex.android.local.storage.catalog.StorageNamespace;

/**
 * Object containing the permission storage keys.
 */
public abstract class PermissionsStorageKeys {
    /**
     * instance is always null. Read the static keys directly instead of going through it.
     */
    public static final PermissionsStorageKeys instance = null;
    public static final StorageKey firstTimeKey = new StorageKey("first_time");
    public static final StorageNamespace catalog = new StorageNamespace("com.quanerex.android.notifications_helpers.notifications_permissions");
}
