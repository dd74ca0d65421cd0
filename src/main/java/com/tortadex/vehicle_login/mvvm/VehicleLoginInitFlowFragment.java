/*
 * Init-flow fragment that reads the shared configurator from VehicleLoginModule.INSTANCE once,
 * when the fragment is built, and returns that same object on every getConfiguration call.
 */
package com.tortadex.vehicle_login.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.vehicle_login.VehicleLoginModule;

public final class VehicleLoginInitFlowFragment extends InitFlowFragment {
    public final FluxClientConfigurator configuration = VehicleLoginModule.INSTANCE.getFluxConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
