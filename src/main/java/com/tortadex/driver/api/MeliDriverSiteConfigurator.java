/*
 * Installs on the shared SiteManager a site provider whose locale and site id are looked up from
 * the given context on every call, so later locale or site changes are seen without reconfiguring.
 */
package com.tortadex.driver.api;

import android.content.Context;

import com.quanerex.android.configuration.manager.Configurable;
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager;
import com.tortadex.driver.util.LocaleContextWrapper;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.commons.site.SiteProvider;

import java.util.Locale;

public final class MeliDriverSiteConfigurator implements Configurable {
    @Override
    public void configure(final Context context) {
        // Replaces any provider already set and keeps the passed context for as long as the
        // provider lives.
        SiteManager.getInstance().provider = new SiteProvider() {
            @Override
            public Locale getLocale() {
                return LocaleContextWrapper.getCurrentLocale(context);
            }

            @Override
            public SiteId getSiteId() {
                final SiteId site = SiteId.valueOfCheckingNullability(MeliDriverAuthenticationSiteManager.getSiteId(context));
                return site;
            }
        };
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
