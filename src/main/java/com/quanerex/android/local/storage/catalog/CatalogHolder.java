/*
 * Static holder for the application catalog; applicationCatalog must be assigned before
 * getApplicationCatalog is called.
 */
package com.quanerex.android.local.storage.catalog;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

public final class CatalogHolder {
    public static final CatalogHolder INSTANCE = new CatalogHolder();
    public static ApplicationCatalog applicationCatalog;

    public static final ArrayList teamCatalogs = new ArrayList();

    public final TeamCatalogRegistry getApplicationCatalog() {
        ApplicationCatalog applicationCatalog = CatalogHolder.applicationCatalog;
        if (applicationCatalog != null) {
            return applicationCatalog;
        }
        // Reports the unset field; if the call returns anyway, throw null raises
        // NullPointerException.
        LandingUtils.throwUninitialized("applicationCatalog");
        throw null;
    }
}
