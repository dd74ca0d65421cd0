/*
 * Static constants for the drawer storage: a cache key object, a team id and a property id, each
 * created once when the class first loads.
 */
package com.quanerex.android.drawer.storage;

import com.facebook.cache.common.d;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

public abstract class DrawerStorageCatalog implements TeamCatalog {

    public static final d cacheKey = new d();
    public static final TeamId navigationKey = new TeamId("navigation_android");
    public static final PropertyId storageIdKey = new PropertyId("drawer_storage_id");
}
