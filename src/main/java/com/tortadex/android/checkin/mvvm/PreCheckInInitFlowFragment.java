/*
 * Supplies the init step of the pre-check-in flow with the module's shared configurator, taken
 * once at construction, so a later session reset leaves this instance on the configurator it
 * started with.
 */
package com.tortadex.android.checkin.mvvm;

import com.tortadex.android.checkin.PreCheckInModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;

public final class PreCheckInInitFlowFragment extends InitFlowFragment {

    public final FluxClientConfigurator configuration;

    public PreCheckInInitFlowFragment() {
        this.configuration = PreCheckInModule.instance.getConfiguration();
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
