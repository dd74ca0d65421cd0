/*
 * Init flow fragment for the current boosters flow. It reads BoostersCurrentModule's shared
 * configurator once at construction and hands that same instance back from getConfiguration.
 */
package com.tortadex.android.boosters.mvvm;

import com.tortadex.android.boosters.BoostersCurrentModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;

public final class BoostersCurrentInitFlowFragment extends InitFlowFragment {
    public FluxClientConfigurator configuration = BoostersCurrentModule.INSTANCE.getConfigurator();

    @Override // com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
