package com.quanerex.android.registration.core.utils;

import com.quanerex.android.commons.site.ProxyHolder;

public final class SiteConfig {

    public static SiteConfig instance;
    public ProxyHolder siteManager;

    public SiteConfig() {
        // The ProxyHolder is captured once, when the instance is created.
        this.siteManager = ProxyHolder.getInstance();
    }

    /**
     * The lock covers both the check and the creation, so concurrent first calls share one
     * instance.
     */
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
