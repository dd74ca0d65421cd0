/*
 * Starts the InternalDeeplinksManager as a side effect of construction, so creating this object is
 * what starts the manager; the app config is only stored.
 */
package com.quanerex.android.mlwebkit.page.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager;

public final class PageDeeplinksInitializer {
    public final WebkitAppConfig appConfig;
    public final InternalDeeplinksManager deeplinksManager;

    public PageDeeplinksInitializer(InternalDeeplinksManager manager, WebkitAppConfig appConfig) {
        // Both arguments are checked before start runs, so a null argument fails without starting
        // the manager.
        LandingUtils.checkNotNullParameter(manager, "manager");
        LandingUtils.checkNotNullParameter(appConfig, "appConfig");
        this.deeplinksManager = manager;
        this.appConfig = appConfig;
        // Starts with the platform id that the app's web configurator stored.
        manager.start(manager.repository.getPlatformId());
    }
}
