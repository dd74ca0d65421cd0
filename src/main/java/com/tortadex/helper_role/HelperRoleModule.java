/*
 * Feature module that sends "helper-role" URIs to its navigation graph and holds a Flux client
 * configurator for the session. The configurator is built on first use from a lazily created data
 * source, and both live in static fields. Clearing the session resets the configurator and then
 * replaces both, so the next access builds new ones.
 */
package com.tortadex.helper_role;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.driver.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class HelperRoleModule implements FeatureModule {
    public static FluxClientConfigurator fluxClientConfiguration;

    public static final HelperRoleModule INSTANCE = new HelperRoleModule();
    public static Lazy fluxClientDataSource$delegate = LazyKt.lazy(FluxClientDataSourceInitializer.INSTANCE);

    /**
     * A null field means the configurator must be built. The lazy value must be a
     * FluxClientFragmentConfiguration, or the cast throws ClassCastException.
     */
    public final FluxClientConfigurator getFluxClientConfiguration() {
        // Created on first use
        if (fluxClientConfiguration == null) {
            fluxClientConfiguration = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientDataSource$delegate.getValue(), null);
        }

        FluxClientConfigurator configuration = fluxClientConfiguration;
        return configuration;
    }

    @Override
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        Pair navigation;
        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getHost(), "helper-role")) {
            navigation = new Pair<>(Integer.valueOf(R.id.helper_role_navigation), bundle);
        } else {
            navigation = null;
        }

        return navigation;
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        // The getter builds a configurator when none exists, so the reset always has a target.
        // Clearing the field and installing a new Lazy makes the next getFluxClientConfiguration
        // call build from a new data source.
        this.getFluxClientConfiguration().resetSession(application);
        fluxClientConfiguration = null;
        fluxClientDataSource$delegate = LazyKt.lazy(FluxClientDataSourceInitializer.INSTANCE);
    }

    @Override
    public final String getModuleName() {
        return "HELPER_ROLE";
    }
}
