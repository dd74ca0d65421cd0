/*
 * An init-flow fragment that gives its base class the registration module's shared client
 * configurator, captured at construction.
 */
package com.tortadex.android.registration.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.android.registration.RegistrationModule;

public final class RegistrationInitFlowFragment extends InitFlowFragment {
    public FluxClientConfigurator clientConfiguration;

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.clientConfiguration;
    }

    public RegistrationInitFlowFragment() {
        // Read once here; a later session clear in the module does not change this instance's
        // reference.
        this.clientConfiguration = RegistrationModule.INSTANCE.getClientConfiguration();
    }
}
