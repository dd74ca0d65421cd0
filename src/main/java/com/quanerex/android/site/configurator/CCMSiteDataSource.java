/*
 * Site provider that answers the locale and site id from CountryConfigManager, keeping only a weak
 * reference to the application context.
 */
package com.quanerex.android.site.configurator;

import android.content.Context;

import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.site.SiteProvider;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Implementation to get the configuration regarding the site.
 */
public class CCMSiteDataSource implements SiteProvider {

    public final WeakReference<Context> appContextRef;

    public CCMSiteDataSource(Context context) {
        // Stores the application context, not the passed one, so an activity given here is not
        // what gets referenced.
        appContextRef = new WeakReference<>(context.getApplicationContext());
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final Locale getLocale() {
        // Needs no context, so it still answers after the weak reference has been cleared.
        return CountryConfigManager.getCurrentLocale();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final SiteId getSiteId() {
        // Returns null once the context has been collected; otherwise the site id comes from the
        // current country config for that context.
        return appContextRef.get() == null ? null : CountryConfigManager.getCurrentCountryConfig(appContextRef.get()).getSiteId();
    }
}
