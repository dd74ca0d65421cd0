/*
 * An init-flow fragment that takes the module's cached configurator at construction and returns it
 * from getConfiguration. The field is not final, so it can be reassigned after construction.
 */
package com.tortadex.android.userprofile.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.android.userprofile.UserProfileModule;

public final class UserProfileInitFlowFragment extends InitFlowFragment {
    public FluxClientConfigurator configuration = UserProfileModule.INSTANCE.getFluxClientConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
