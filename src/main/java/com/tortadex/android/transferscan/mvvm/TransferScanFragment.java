/*
 * Transfer scan flow fragment that takes the module's shared configurator when constructed and
 * returns that same instance afterwards.
 */
package com.tortadex.android.transferscan.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.transferscan.TransferScanModule;

public final class TransferScanFragment extends FlowFragment {
    public final FluxClientConfigurator configuration;

    public TransferScanFragment() {
        TransferScanModule transferScanModule = TransferScanModule.INSTANCE;
        // Captured once, so a fragment that outlives a session clear still holds the discarded
        // configurator. Constructing one can also trigger the first build.
        this.configuration = transferScanModule.getConfiguration();
    }

    @Override // com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
