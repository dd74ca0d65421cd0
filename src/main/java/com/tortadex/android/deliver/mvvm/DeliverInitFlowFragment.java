/*
 * Hands the base initial-flow fragment the deliver module's shared configurator, captured when
 * each instance is created.
 */
package com.tortadex.android.deliver.mvvm;

import com.tortadex.android.deliver.DeliverModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;

public final class DeliverInitFlowFragment extends InitFlowFragment {
  public FluxClientConfigurator flowConfiguration = DeliverModule.INSTANCE.getFluxConfiguration();

    @Override // com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment
    public final FluxClientConfigurator getConfiguration() {
        return this.flowConfiguration;
    }
}
