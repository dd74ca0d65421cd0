package com.tortadex.android.fiscalization.mvvm;

import com.tortadex.android.fiscalization.FiscalizationModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.initflow.BaseInitFlowActivity;

/**
 * Init-flow screen that reuses the shared fiscalization configurator from FiscalizationModule.
 */
public final class FiscalizationInitFlowActivity extends BaseInitFlowActivity {
    public FluxClientConfigurator configuration = FiscalizationModule.INSTANCE.getConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
