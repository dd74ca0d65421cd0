/*
 * Binds the shared init-flow fragment to the listing module's configuration, which is read from
 * ListingModule once at construction; getConfiguration returns whatever the public field holds at
 * call time.
 */
package com.tortadex.android.listing.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.listing.ListingModule;

public final class InitFlowFragment extends com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment {

    public FluxClientConfigurator configuration = ListingModule.INSTANCE.getConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
