/*
 * Init-flow fragment that gives the base flow library the shared loyalty configurator, read from
 * ShippingLoyaltyModule.instance once when the fragment is constructed.
 */
package com.tortadex.android.loyalty.core;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;

public final class InitFlowFragment extends com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment {

    public FluxClientConfigurator flowConfiguration = ShippingLoyaltyModule.instance.getConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.flowConfiguration;
    }
}
