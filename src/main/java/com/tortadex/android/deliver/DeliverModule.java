/*
 * Registers the deliver feature as a single shared instance. It lazily creates an offline module
 * setup and a flux fragment configuration, and combines them into one cached
 * FluxClientConfigurator that the deliver fragments read. On session clear it resets that
 * configurator and clears offline storage. It then drops the cache and replaces the flux lazy, so
 * the next request builds fresh objects, and it routes URIs with host "stops-deliver" to the
 * deliver navigation graph.
 */
package com.tortadex.android.deliver;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.android.nfc.configuration.KnownModule;
import com.tortadex.android.nfc.configuration.OfflineModuleSetup;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.driver.R;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.LazyKt;

public final class DeliverModule implements FeatureModule, KnownModule {
  public static final DeliverModule INSTANCE;
    /**
     * Final, so one offline setup lives for the whole process; a session clear only empties its
     * storage.
     */
    public static final Lazy offlineModuleDataSource;
    /**
     * Left non-final so clearSessionModuleData can swap in a new lazy, forcing a fresh fragment
     * configuration.
     */
    public static Lazy fluxClientDataSource;
    /**
     * Null until the first getFluxConfiguration call and again after a session clear.
     */
    public static FluxClientConfigurator fluxConfiguration;

    static {
        DeliverModule deliverModule = new DeliverModule();
        INSTANCE = deliverModule;
        offlineModuleDataSource = LazyKt.lazy(OfflineModuleDataSourceLambda.INSTANCE);
        fluxClientDataSource = LazyKt.lazy(FluxClientDataSourceLambda.INSTANCE);
    }

    public final OfflineModuleSetup getNfcConfiguration() {
        return (OfflineModuleSetup) offlineModuleDataSource.getValue();
    }

    /**
     * Builds the configurator on the first call, or the first after a clear, which also forces
     * both lazies to initialize.
     */
    public final FluxClientConfigurator getFluxConfiguration() {
        FluxClientConfigurator fluxClientConfigurator = fluxConfiguration;
        if (fluxClientConfigurator == null) {
            fluxClientConfigurator = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientDataSource.getValue(), getNfcConfiguration());
        }
        fluxConfiguration = fluxClientConfigurator;
        return fluxClientConfigurator;
    }

    @Override
    public String getModuleName() {
        return "STOPS-DELIVER";
    }

    @Override
    public void clearSessionModuleData(Application application) {
        Logger2.error("STOPS-DELIVER");
        // Resets through getFluxConfiguration, so a configurator is created first if none was
        // cached, before the cache is dropped below.
        getFluxConfiguration().resetSession(application);
        getNfcConfiguration().clearAllStorageData();
        fluxConfiguration = null;
        fluxClientDataSource = LazyKt.lazy(FluxClientDataSourceLambda.INSTANCE);
    }

    @Override
    public Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        // A URI without a host does not match, so null is returned.
        if (LandingUtils.equalsNullSafe(uri.getHost(), "stops-deliver")) {
            return new Pair(R.id.deliver_navigation, bundle);
        }
        return null;
    }
}
