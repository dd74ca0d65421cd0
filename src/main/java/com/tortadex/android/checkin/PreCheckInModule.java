/*
 * Acts as the single PRE_CHECK_IN feature module and keeps session state in two static fields: a
 * lazily built flux-client data source, and a configurator made from it on demand. Fragments of
 * the check-in flow get the configurator through getConfiguration, which creates and caches it.
 * Clearing the session resets the current configurator. It then swaps in a fresh lazy source and
 * drops the cached configurator, so the next getConfiguration call builds new objects. Deep links
 * are routed by URI host alone.
 */
package com.tortadex.android.checkin;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.driver.R;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class PreCheckInModule implements FeatureModule {

    public static final PreCheckInModule instance = new PreCheckInModule();

    public static Lazy fluxClientDataSource$delegate = LazyKt.lazy(PreCheckInFluxClientDataSource.INSTANCE);

    public static FluxClientConfigurator configuration = null;

    @Override
    public final String getModuleName() {
        return "PRE_CHECK_IN";
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        LandingUtils.checkParameterNotNull(application, "application");
        Logger2.error("PRE_CHECK_IN");
        // If no configurator exists yet, this call builds one first, so the reset always has a
        // target before the fields are replaced.
        getConfiguration().resetSession(application);
        // Rebuilt on next use so the next session gets its own data source and configurator.
        fluxClientDataSource$delegate = LazyKt.lazy(PreCheckInFluxClientDataSource.INSTANCE);
        configuration = null;
    }

    public final FluxClientConfigurator getConfiguration() {
        // Created on first use from the lazily built data source
        if (configuration == null){
            configuration = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientDataSource$delegate.getValue(), null);
        }
        FluxClientConfigurator current = configuration;
        LandingUtils.checkNotNull(current);
        return current;
    }

    @Override
    public final Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkParameterNotNull(uri, "uri");
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        Pair<Integer, Bundle> pair = null;
        // A null host, as from a relative URI, matches neither name. For a host of
        // pre-check-in-rts the result is the check-in navigation id paired with the caller's
        // bundle, and any other host yields null.
        if (LandingUtils.equalsNullSafe(uri.getHost(), "pre-check-in") ||
                LandingUtils.equalsNullSafe(uri.getHost(), "pre-check-in-rts")) {
            pair = new Pair<>(Integer.valueOf(R.id.check_in_navigation), bundle);
        }
        return pair;
    }
}
