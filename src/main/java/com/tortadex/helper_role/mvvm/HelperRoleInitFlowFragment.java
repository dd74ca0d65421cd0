/*
 * Init-flow fragment whose configuration is read once per instance from HelperRoleModule.INSTANCE
 * when the field initializes, then returned unchanged by getConfiguration.
 */
package com.tortadex.helper_role.mvvm;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment;
import com.tortadex.helper_role.HelperRoleModule;

public final class HelperRoleInitFlowFragment extends InitFlowFragment {
   public final FluxClientConfigurator configuration = HelperRoleModule.INSTANCE.getFluxClientConfiguration();

   @Override
   public final FluxClientConfigurator getConfiguration() {
      return this.configuration;
   }
}
