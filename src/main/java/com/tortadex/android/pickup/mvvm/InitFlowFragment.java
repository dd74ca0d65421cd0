/*
 * Supplies the initial flow fragment with the Pickup singleton's configurator, captured at
 * construction and returned by getConfiguration.
 */
package com.tortadex.android.pickup.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.pickup.Pickup;

public final class InitFlowFragment extends com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment {

    public FluxClientConfigurator configuration  = Pickup.instance.getConfigurator();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
