/*
 * Registers the registration feature as a singleton module that owns a lazily built client
 * configurator, which the registration fragments share. A lazy data source feeds the configurator,
 * and the configurator is made on the first request. Clearing session data resets the current
 * configurator and replaces both fields, so the next request builds fresh ones.
 */
package com.tortadex.android.registration;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.logging.Logger;
import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class RegistrationModule implements FeatureModule {
    public static final RegistrationModule INSTANCE;
    /**
     * Replaced by a new lazy holder on every session clear; the getter casts its value to a
     * fragment configuration.
     */
    public static Lazy fluxClientDataSource;
    public static FluxClientConfigurator clientConfiguration;

    // Created on first use and shared afterwards
    public final FluxClientConfigurator getClientConfiguration() {
        if (clientConfiguration == null) {
            clientConfiguration = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientDataSource.getValue(), null);
        }
        return clientConfiguration;
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        Logger.error("REGISTRATION");
        // If no configurator was built yet, the getter builds one here only so it can be reset,
        // before the fields are replaced.
        getClientConfiguration().resetSession(application);
        // Rebuilt on next use so the next session gets its own data source and configurator.
        fluxClientDataSource = LazyKt.lazy(RegistrationFluxClientDataSource.INSTANCE);
        clientConfiguration = null;
    }

    @Override
    public final String getModuleName() {
        return "REGISTRATION";
    }

    @Override
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle arguments) {
        return null;
    }

    static {
        RegistrationModule module = new RegistrationModule();
        INSTANCE = module;
        fluxClientDataSource = LazyKt.lazy(RegistrationFluxClientDataSource.INSTANCE);
    }
}
