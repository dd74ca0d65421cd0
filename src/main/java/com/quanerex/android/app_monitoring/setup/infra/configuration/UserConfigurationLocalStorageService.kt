package com.quanerex.android.app_monitoring.setup.infra.configuration

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp

/**
 * Provides the local storage service used to save and retrieve the user configuration.
 */
internal object UserConfigurationLocalStorageService : () -> LocalStorageServiceImp by {
    /**
     * The same singleton storage that the other storage providers return.
     */
    LocalStorageServiceImp
}
