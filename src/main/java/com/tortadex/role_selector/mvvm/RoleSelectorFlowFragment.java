/*
 * Gives a FlowFragment the role selector module's shared FluxClientConfigurator.
 */
package com.tortadex.role_selector.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.role_selector.RoleSelectorModule;

public final class RoleSelectorFlowFragment extends FlowFragment {

    /**
     * This is read once, when the fragment is constructed. A fragment created before a session
     * clear keeps the configurator it captured.
     */
    public final FluxClientConfigurator configuration = RoleSelectorModule.instance.getFluxClientConfiguration();
    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
