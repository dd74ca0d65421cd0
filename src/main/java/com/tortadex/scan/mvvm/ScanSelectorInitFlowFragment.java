/*
 * Init-flow fragment that reads the Flux client configurator from ScanModule.instance once, when
 * it is built, and returns it from getConfiguration. The field is public and not final.
 */
package com.tortadex.scan.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.scan.ScanModule;

public final class ScanSelectorInitFlowFragment extends InitFlowFragment {
    public FluxClientConfigurator configuration = ScanModule.instance.getFluxClientConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }
}
