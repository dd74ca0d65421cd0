package com.quanerex.android.commons.site;

import com.google.maps.android.clustering.c;
import com.quanerex.android.commons.core.model.SiteId;

/**
 * Holds the data source of the current site. The site configurators set it; readers ask it for
 * the site id, or read the provider for the locale.
 */
public final class SiteManager {
    private static SiteManager instance;

    public SiteProvider provider;

    public static synchronized SiteManager getInstance() {
        if (instance == null) {
            instance = new SiteManager();
        }
        return instance;
    }

    /**
     * Returns null when no source is set, after the missing source has been reported.
     */
    public SiteId getSiteId() {
        SiteProvider source = provider;
        if (source != null) {
            return source.getSiteId();
        }
        c.p("No data source was setted for getting the site ID");
        return null;
    }
}
