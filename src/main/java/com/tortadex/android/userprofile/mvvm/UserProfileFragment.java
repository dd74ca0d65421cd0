/*
 * A flow fragment that reads its configuration once, at construction, from the module's cached
 * configurator. A later session clear does not change the instance this fragment holds.
 */
package com.tortadex.android.userprofile.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.userprofile.UserProfileModule;

public final class UserProfileFragment extends FlowFragment {
    public final FluxClientConfigurator configuration = UserProfileModule.INSTANCE.getFluxClientConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
