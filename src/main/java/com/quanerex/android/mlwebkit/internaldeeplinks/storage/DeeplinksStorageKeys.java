package com.quanerex.android.mlwebkit.internaldeeplinks.storage;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

/**
 * Local storage keys used by the internal deeplinks.
 */
public abstract class DeeplinksStorageKeys implements TeamCatalog {

    public static final com.facebook.appevents.ml.i defaultConfig = new com.facebook.appevents.ml.i();

    /**
     * These ids are storage keys. Renaming any of them loses access to data already stored under
     * the old name.
     */
    public static final TeamId webkitAndroidCatalog = new TeamId("webkit-android");

    public static final PropertyId configDeeplinks = new PropertyId("config_deeplinks");

    public static final PropertyId platformIdKey = new PropertyId("platform_id");

    public static final PropertyId internalDeeplinksScope = new PropertyId("internal_deeplinks_scope");
}
