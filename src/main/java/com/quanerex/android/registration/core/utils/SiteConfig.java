/*
 * Lazily created process-wide holder for the SiteManager. getInstance locks on the class, builds
 * the instance on the first call and returns that same one afterwards.
 */
package com.quanerex.android.registration.core.utils;

import com.quanerex.android.commons.site.SiteManager;

public final class SiteConfig {

    public static SiteConfig instance;
    /**
     * Public and not final, so any caller can replace the captured SiteManager for everyone using
     * the instance.
     */
    public SiteManager siteManager;

    public SiteConfig() {
        // The SiteManager is captured once, when the instance is created.
        this.siteManager = SiteManager.getInstance();
    }

    public static SiteConfig getInstance() {
        synchronized (SiteConfig.class) {
            if (instance == null)
                instance = new SiteConfig();
            return instance;
        }
    }

    @Override
    public String toString() {
        return "SiteConfig{" +
                "siteManager=" + siteManager +
                '}';
    }
}
