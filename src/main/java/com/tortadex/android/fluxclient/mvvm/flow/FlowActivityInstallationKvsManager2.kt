package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage

internal class FlowActivityInstallationKvsManager2(private val activity: BaseFlowActivity) : () -> SharedPreferencesStorage {

    /**
     * Each call reads the module's service container again and returns its installation storage;
     * nothing is cached.
     */
    override fun invoke(): SharedPreferencesStorage =
        activity
            .configuration
            .getDependencies(this.activity.application)
            .installationStorage

}
