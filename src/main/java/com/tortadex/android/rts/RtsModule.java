/*
 * Connects the stops return-to-station feature to the module system. On first request it builds
 * one FluxClientConfigurator from a lazily created data source and keeps both in static fields
 * that every fragment of the feature shares. Deep links with the host stops-rts resolve to the
 * feature's navigation graph. Ending a session resets that state and drops it, so the next request
 * builds it again.
 */
package com.tortadex.android.rts;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.EchoModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientConfiguration;
import com.tortadex.driver.R;
import com.quanerex.android.commons.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class RtsModule implements EchoModule {
    public static Lazy dataSource;
    public static FluxClientConfigurator cachedConfiguration;
    public static final RtsModule INSTANCE = new RtsModule();

    static {
        dataSource = LazyKt.lazy(ReturnToStationFluxClientDataSource.INSTANCE);
    }

    public final FluxClientConfigurator getConfiguration() {
        // The configurator is built once and then reused, and reading the lazy here is what first
        // creates the data source.
        if (cachedConfiguration == null) {
            cachedConfiguration = new FluxClientConfigurator((FluxClientConfiguration) dataSource.getValue(), null);
        }
        FluxClientConfigurator configuration = cachedConfiguration;
        return configuration;
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        Logger.log(getModuleName());
        getConfiguration().resetSession(application);
        // resetSession runs on the old configurator before the cache is cleared. Fragments that
        // already hold it in a field keep that instance.
        cachedConfiguration = null;
        dataSource = LazyKt.lazy(ReturnToStationFluxClientDataSource.INSTANCE);
    }

    @Override
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        if ("stops-rts".equals(uri.getHost())) {
            return new Pair(Integer.valueOf(R.id.rts_stops_navigation), bundle);
        }
        return null;
    }

    @Override
    public final String getModuleName() {
        return "STOPS_RETURN_TO_STATION";
    }
}
