/*
 * Supplies the webkit page setup with interceptors taken from the session header provider, and
 * adds no app extensions. The constructor builds both values once from the shared
 * SessionHeaderProvider instance, and the two overrides hand back those same objects on every
 * call.
 */
package com.quanerex.android.app_monitoring.setup.infra.instrumentation;

import com.facebook.cache.common.e;
import com.quanerex.android.app_monitoring.setup.features.session.providers.SessionHeaderProvider;
import com.quanerex.android.mlwebkit.page.config.extensions.WebkitAppExtensionConfigurator;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;

import java.util.List;

import kotlin.collections.EmptyList;

public final class AppMonitoringWebkitExtensionConfigurator extends WebkitAppExtensionConfigurator {

    public final WebkitPageInterceptors pageConfig;

    public final EmptyList emptyExtensions;

    public AppMonitoringWebkitExtensionConfigurator() {
        e companion = SessionHeaderProvider.sharedLock;
        List pageInterceptors = com.facebook.appevents.integrity.a.u((SessionHeaderProvider) SessionHeaderProvider.sharedInstance.getValue());
        // The interceptor list goes into the fourth argument and every other slot is null, so the
        // page setup carries only what the session header provider gave.
        this.pageConfig = new WebkitPageInterceptors(null, null, null, pageInterceptors, null, 111);
        this.emptyExtensions = EmptyList.INSTANCE;
    }

    @Override
    public final WebkitPageInterceptors getAppSetup() {
        return pageConfig;
    }

    @Override
    public final List getExtensions() {
        return emptyExtensions;
    }
}
