package com.tortadex.android.pickup.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxConfiguration;
import com.tortadex.android.pickup.Pickup;

/**
 * Pickup-specific init flow that supplies the Pickup configuration.
 */
public final class InitFlowFragment extends com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment {

    /**
     * Read from Pickup.instance each time an instance is built.
     */
    public FluxConfiguration configuration  = Pickup.instance.getConfiguration();

    @Override
    public final FluxConfiguration getConfiguration() {
        return this.configuration;
    }
}
