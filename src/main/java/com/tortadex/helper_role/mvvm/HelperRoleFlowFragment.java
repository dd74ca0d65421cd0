/*
 * Flow fragment whose configuration is read once per instance from HelperRoleModule.INSTANCE when
 * the field initializes, then returned unchanged by getConfiguration.
 */
package com.tortadex.helper_role.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.helper_role.HelperRoleModule;

public final class HelperRoleFlowFragment extends FlowFragment {
   public final FluxClientConfigurator configuration = HelperRoleModule.INSTANCE.getFluxClientConfiguration();

   @Override
   public final FluxClientConfigurator getConfiguration() {
      return this.configuration;
   }
}
