/*
 * Flow fragment that reads the Flux client configurator from ScanModule.instance once, when the
 * fragment object is built, and returns that same object on every getConfiguration call.
 */
package com.tortadex.scan.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.scan.ScanModule;

public final class ScanSelectorFragment extends FlowFragment {
    public final FluxClientConfigurator configuration = ScanModule.instance.getFluxClientConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }
}
