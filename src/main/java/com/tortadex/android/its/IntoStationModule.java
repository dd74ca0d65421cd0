/*
 * Feature module for the into-station flow. It routes two deep-link hosts to the module's
 * navigation graph. It also owns a lazily created Flux client configurator built from a lazily
 * created fragment configuration. Both live in static fields, so all callers share them until
 * clearSessionModuleData resets the session and replaces both.
 */
package com.tortadex.android.its;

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

public final class IntoStationModule implements FeatureModule {
    /**
     * Not final because clearSessionModuleData swaps in a new lazy; the data source is only built
     * when the configurator first reads it.
     */
    public static Lazy fluxClientDataSource = LazyKt.lazy(IntoStationFluxClientDataSource.INSTANCE);
    public static final IntoStationModule instance = new IntoStationModule();
    public static FluxClientConfigurator fluxClientConfiguration;

    public final FluxClientConfigurator getFluxClientConfiguration() {
        // Created on first use and reused on later calls until the next session reset.
        if (fluxClientConfiguration == null) {
            fluxClientConfiguration = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientDataSource.getValue(), null);
        }
        FluxClientConfigurator fluxClientConfigurator = fluxClientConfiguration;
        // Guards the static read, which is non-null here because it was just assigned when empty.
        LandingUtils.checkNotNull(fluxClientConfigurator);
        return fluxClientConfigurator;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public void clearSessionModuleData(Application application) {
        LandingUtils.checkParameterNotNull(application, "application");
        Logger2.error("INTO_STATION");
        // Resets the configurator in use before the fields are dropped; if none existed yet, the
        // getter builds one just to reset it. Doing this after the reassignments would reset a
        // fresh instance instead.
        getFluxClientConfiguration().resetSession(application);
        // Dropped so the next session builds a configurator and base URL with its own site id.
        fluxClientDataSource = LazyKt.lazy(IntoStationFluxClientDataSource.INSTANCE);
        fluxClientConfiguration = null;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public Pair getFragmentNavigationForUri(Uri uri, final Bundle bundle) {
        LandingUtils.checkParameterNotNull(uri, "uri");
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // equalsNullSafe keeps a URI with no host from failing; such a URI, like any other host,
        // gets null.
        if (LandingUtils.equalsNullSafe(uri.getHost(), "into-station") || LandingUtils.equalsNullSafe(uri.getHost(), "into-station-checkpoint")) {
            // The incoming bundle is paired, unchanged, with the navigation graph id.
            return new Pair<>(Integer.valueOf(R.id.into_station_navigation), bundle);
        }
        return null;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public String getModuleName() {
        return "INTO_STATION";
    }
}
