package com.quanerex.android.commons.site;

import com.quanerex.android.commons.core.model.SiteId;

import java.util.Locale;

/**
 * Provides the locale and the id of the current site.
 */
public interface SiteProvider {

    /**
     * Read together with getSiteId to describe the same current site.
     */
    Locale getLocale();

    SiteId getSiteId();
}
