/*
 * Plugs the scan selector into the FeatureModule system in the same way as the role selector
 * module. It routes scan-selector URIs to a navigation destination and caches one
 * FluxClientConfigurator built from a lazily created data source. Clearing the session resets that
 * configurator, then discards both the cache and the Lazy. The next getFluxClientConfiguration
 * call therefore starts from a new data source.
 */
package com.tortadex.scan;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.driver.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class ScanModule implements FeatureModule {

    public static final ScanModule instance = new ScanModule();
    /**
     * This is replaced in clearSessionModuleData, so each new session gets a new data source.
     */
    public static Lazy fluxClientDataSource = LazyKt.lazy(ScanSelectorFluxClientDataSource.INSTANCE);

    public static FluxClientConfigurator cachedConfiguration;

    // Built once per session from the lazily created data source and shared afterwards.
    public final FluxClientConfigurator getFluxClientConfiguration() {
        // A new configurator is built when the cache is empty, either on first use or after a
        // session clear has set it to null.
        if (cachedConfiguration == null) {
            cachedConfiguration = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientDataSource.getValue(), null);
        }

        FluxClientConfigurator configuration = cachedConfiguration;
        LandingUtils.checkNotNull(configuration);
        return configuration;
    }


    @Override
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkParameterNotNull(uri, "uri");
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        String host = uri.getHost();
        // For example, a URI with host scan-selector returns the scan selector navigation id
        // paired with the given bundle. Any other host, or a missing host, returns null.
        return LandingUtils.equalsNullSafe(host, "scan-selector") ? new Pair(R.id.scan_selector_navigation, bundle) : null;
    }

    @Override
    public final String getModuleName() {
        return "SCAN_SELECTOR";
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        LandingUtils.checkParameterNotNull(application, "application");
        Logger2.error("SCAN_SELECTOR");

        // The reset runs first, so the configurator the session used is the one that gets reset.
        // If none has been built yet, one is created for this call.
        this.getFluxClientConfiguration().resetSession(application);
        cachedConfiguration = null;
        // Together with the nulled cache, this makes the next configuration request build fresh
        // state for the new session.
        fluxClientDataSource = LazyKt.lazy(ScanSelectorFluxClientDataSource.INSTANCE);
    }
}
