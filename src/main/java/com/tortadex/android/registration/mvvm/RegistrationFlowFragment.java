/*
 * A flow fragment that gives its base class the registration module's shared client configurator,
 * captured when the fragment is constructed.
 */
package com.tortadex.android.registration.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.registration.RegistrationModule;

public final class RegistrationFlowFragment extends FlowFragment {
    public final FluxClientConfigurator clientConfiguration;

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.clientConfiguration;
    }

    public RegistrationFlowFragment() {
        // Read once, so a fragment made before a session clear keeps the older configurator
        // instance.
        this.clientConfiguration = RegistrationModule.INSTANCE.getClientConfiguration();
    }
}
