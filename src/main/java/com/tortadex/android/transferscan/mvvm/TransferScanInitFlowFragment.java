/*
 * Transfer scan init-flow fragment that reads the module's shared configurator at construction and
 * returns it from getConfiguration.
 */
package com.tortadex.android.transferscan.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.android.transferscan.TransferScanModule;

public final class TransferScanInitFlowFragment extends InitFlowFragment {
    public FluxClientConfigurator configuration;

    public TransferScanInitFlowFragment() {
        TransferScanModule transferScanModule = TransferScanModule.INSTANCE;
        // Captured once, so a later session clear does not reach this fragment. It keeps the
        // configurator it was built with.
        this.configuration = transferScanModule.getConfiguration();
    }

    @Override // com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
