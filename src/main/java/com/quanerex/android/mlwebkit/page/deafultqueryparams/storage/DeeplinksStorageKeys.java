package com.quanerex.android.mlwebkit.page.deafultqueryparams.storage;

import com.facebook.internal.s0;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

public abstract class DeeplinksStorageKeys implements TeamCatalog {
    public static final s0 delegate = new s0();

    /**
     * All keys below are stored under this namespace. Renaming it or any key string leaves earlier
     * stored values unread.
     */
    public static final TeamId storeNamespace = new TeamId("webkit-android");

    public static final PropertyId internalDeeplinksKey = new PropertyId("internal_deeplinks");

    public static final PropertyId platformIdKey = new PropertyId("platform_id");

    public static final PropertyId internalDeeplinksScopeKey = new PropertyId("internal_deeplinks_scope");

}
