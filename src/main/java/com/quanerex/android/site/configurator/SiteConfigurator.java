/*
 * Configurable step that installs a new CCMSiteDataSource, built from the given context, as the
 * SiteManager provider, replacing any earlier one. It reports a fixed priority of 1.
 */
package com.quanerex.android.site.configurator;

import android.content.Context;

import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.configuration.manager.Configurable;

/**
 * Configurator for the Site.
 */
public final class SiteConfigurator implements Configurable {

    @Override
    public void configure(Context context) {
        SiteManager.getInstance().provider = new CCMSiteDataSource(context);
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
