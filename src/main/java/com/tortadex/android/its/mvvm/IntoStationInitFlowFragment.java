/*
 * Gives the init flow fragment base class the flux client configuration from
 * IntoStationModule.instance, read once at construction and returned by getConfiguration on every
 * call.
 */
package com.tortadex.android.its.mvvm;

import androidx.annotation.NonNull;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.android.its.IntoStationModule;

public final class IntoStationInitFlowFragment extends InitFlowFragment {

    @NonNull
    public FluxClientConfigurator configuration;

    public IntoStationInitFlowFragment(){
        configuration = IntoStationModule.instance.getFluxClientConfiguration();
    }

    @NonNull
    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }
}
