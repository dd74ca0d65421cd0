/*
 * Init flow fragment for the finished boosters flow. It reads BoostersFinishedModule's shared
 * configurator at construction and returns that same instance from getConfiguration.
 */
package com.tortadex.android.boosters.mvvm;

import com.tortadex.android.boosters.BoostersFinishedModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;

public final class BoostersFinishedInitFlowFragment extends InitFlowFragment {
    public FluxClientConfigurator configuration = BoostersFinishedModule.INSTANCE.getConfigurator();

    @Override // com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
