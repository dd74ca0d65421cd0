/*
 * Returns the LocalStorageServiceImp singleton, so every invocation yields the same storage
 * object.
 */
package com.quanerex.android.app_monitoring.setup.infra

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp

internal object SafeModeLocalStorageService : () -> LocalStorageServiceImp by {
    LocalStorageServiceImp
}
