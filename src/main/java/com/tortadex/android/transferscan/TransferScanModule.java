/*
 * Transfer scan feature module that owns one shared FluxClientConfigurator. getConfiguration
 * builds it on first use from a lazily created fragment configuration, and both fragments fetch it
 * in their constructors. clearSessionModuleData resets its session and discards both the
 * configurator and the lazy value, so the next call starts fresh. Deep links whose host is
 * transfer-scan or transfer-scan-checkpoint map to the module's navigation graph.
 */
package com.tortadex.android.transferscan;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.driver.R;
import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class TransferScanModule implements FeatureModule {
    public static final TransferScanModule INSTANCE = new TransferScanModule();
    public static FluxClientConfigurator configuration;
    /**
     * Reassigned on session clear, so a fresh lazy replaces one whose value may already have been
     * computed.
     */
    public static Lazy fluxClientConfig$delegate;

    static {
        fluxClientConfig$delegate = LazyKt.lazy(TransferScanFluxClientDataSource.INSTANCE);
    }

    public final FluxClientConfigurator getConfiguration() {
        // The configurator is null on first use and after a session clear. This is the only place
        // the lazy's value is read, so its initializer runs here.
        if (configuration == null) {
            configuration = new FluxClientConfigurator((FluxClientFragmentConfiguration) fluxClientConfig$delegate.getValue(), null);
        }
        FluxClientConfigurator fluxClientConfigurator = configuration;
        LandingUtils.checkNotNull(fluxClientConfigurator);
        return fluxClientConfigurator;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public void clearSessionModuleData(Application application) {
        LandingUtils.checkNotNullParameter(application, "application");
        Logger.error("TRANSFER_SCAN");
        // Works on the current configurator, building one first if none exists, before it is
        // dropped.
        getConfiguration().resetSession(application);
        configuration = null;
        fluxClientConfig$delegate = LazyKt.lazy(TransferScanFluxClientDataSource.INSTANCE);
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkNotNullParameter(uri, "uri");
        LandingUtils.checkNotNullParameter(bundle, "bundle");
        if (LandingUtils.areEqual(uri.getHost(), "transfer-scan") || LandingUtils.areEqual(uri.getHost(), "transfer-scan-checkpoint")) {
            return new Pair(Integer.valueOf(R.id.transfer_scan_navigation), bundle);
        }
        return null;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public String getModuleName() {
        return "TRANSFER_SCAN";
    }
}
