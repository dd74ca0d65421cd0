/*
 * Init-flow fragment that gives the base class the module-wide configurator, which it takes from
 * RtsModule when the fragment is constructed.
 */
package com.tortadex.android.rts.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.android.rts.RtsModule;

public final class RtsInitFlowFragment extends InitFlowFragment {

    public FluxClientConfigurator configuration = RtsModule.INSTANCE.getConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }
}
