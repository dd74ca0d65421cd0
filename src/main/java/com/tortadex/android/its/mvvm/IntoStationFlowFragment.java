/*
 * Gives the flow fragment base class the flux client configuration from
 * IntoStationModule.instance, read once at construction and returned by getConfiguration on every
 * call.
 */
package com.tortadex.android.its.mvvm;

import androidx.annotation.NonNull;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.its.IntoStationModule;

public final class IntoStationFlowFragment extends FlowFragment {

    @NonNull
    public final FluxClientConfigurator configuration;

    public IntoStationFlowFragment(){
        configuration = IntoStationModule.instance.getFluxClientConfiguration();
    }

    @NonNull
    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }
}
