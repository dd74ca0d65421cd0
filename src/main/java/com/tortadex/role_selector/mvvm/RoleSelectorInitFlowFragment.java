/*
 * Gives an InitFlowFragment the role selector module's shared FluxClientConfigurator.
 */
package com.tortadex.role_selector.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.role_selector.RoleSelectorModule;

public final class RoleSelectorInitFlowFragment extends InitFlowFragment {
    /**
     * This is captured when the fragment is constructed. Later session clears in
     * RoleSelectorModule do not change the value this instance already holds.
     */
    public FluxClientConfigurator configuration = RoleSelectorModule.instance.getFluxClientConfiguration();
    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

}
