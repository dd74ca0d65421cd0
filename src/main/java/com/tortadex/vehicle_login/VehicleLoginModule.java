/*
 * Feature module for vehicle login. It reports the module name, sends deep links whose host is
 * "vehicle-login" to the vehicle login navigation graph, and owns a Flux client configurator that
 * is built on first use from VehicleLoginFluxClientDataSource. The configurator and its lazy data
 * source are static fields that every caller shares. Clearing session data resets that
 * configurator, then drops both fields, so the next getFluxConfiguration call builds fresh ones.
 */
package com.tortadex.vehicle_login;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class VehicleLoginModule implements FeatureModule {
    public static final VehicleLoginModule INSTANCE = new VehicleLoginModule();
    public static Lazy fluxClientDataSource = LazyKt.lazy(VehicleLoginFluxClientDataSource.INSTANCE);
    public static FluxClientConfigurator fluxConfiguration;

    @Override
    public final String getModuleName() {
        return "VEHICLE_LOGIN";
    }

    public final FluxClientConfigurator getFluxConfiguration() {
        if (fluxConfiguration == null) {
            fluxConfiguration = new FluxClientConfigurator((FluxClientFragmentConfiguration)fluxClientDataSource.getValue(), null);
        }

        FluxClientConfigurator configuration = fluxConfiguration;
        LandingUtils.checkNotNull(configuration);
        return configuration;
    }

    @Override
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkParameterNotNull(uri, "uri");
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // For any other host the result is null. A host of "vehicle-login" gives the navigation id
        // paired with the same bundle that was passed in.
        return LandingUtils.equalsNullSafe(uri.getHost(), "vehicle-login") ? new Pair(R.id.vehicle_login_navigation, bundle) : null;
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        LandingUtils.checkParameterNotNull(application, "application");
        // If no configurator exists yet, this call first builds one and then resets its session.
        this.getFluxConfiguration().resetSession(application);
        // Both fields are replaced after the reset, so later callers get a new configurator backed
        // by a new lazy data source instead of the old session's objects.
        fluxConfiguration = null;
        fluxClientDataSource = LazyKt.lazy(VehicleLoginFluxClientDataSource.INSTANCE);
    }
}
