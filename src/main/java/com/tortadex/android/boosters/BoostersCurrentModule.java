/*
 * Singleton feature module that maps the encoded path "current" to the current boosters navigation
 * graph and keeps that flow's configurator in static fields shared by its fragments.
 * getConfigurator builds the configurator on first use from the Lazy data source.
 * clearSessionModuleData resets that configurator's session, clears it and installs a new Lazy, so
 * the next getConfigurator call builds a fresh configurator from a fresh source.
 */
package com.tortadex.android.boosters;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.driver.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class BoostersCurrentModule implements FeatureModule {

    public static FluxClientConfigurator configurator;
    public static final BoostersCurrentModule INSTANCE = new BoostersCurrentModule();
    public static Lazy fluxClientDataSource;

    private BoostersCurrentModule() {
    }

    public final FluxClientConfigurator getConfigurator() {
        if (configurator == null) {
            configurator = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientDataSource.getValue(), null);
        }
        FluxClientConfigurator fluxClientConfigurator = configurator;
        LandingUtils.checkNotNull(fluxClientConfigurator);
        return fluxClientConfigurator;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        // Matches the whole encoded path exactly and ignores host and query. Any other path gives
        // null, including "/current" with a leading slash.
        if (LandingUtils.areEqual(uri.getEncodedPath(), "current")) {
            return new Pair<>(Integer.valueOf(R.id.boosters_current_navigation), bundle);
        }
        return null;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public String getModuleName() {
        return "BOOSTERS_CURRENT";
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public void clearSessionModuleData(Application application) {
        // If no configurator exists yet, getConfigurator creates one here only so that its session
        // can be reset.
        getConfigurator().resetSession(application);
        configurator = null;
        fluxClientDataSource = LazyKt.lazy(new BoostersCurrentModuleFluxClientDataSource());
    }

    static {
        Lazy lazy;
        lazy = LazyKt.lazy(new BoostersCurrentModuleFluxClientDataSource());
        fluxClientDataSource = lazy;
    }
}
