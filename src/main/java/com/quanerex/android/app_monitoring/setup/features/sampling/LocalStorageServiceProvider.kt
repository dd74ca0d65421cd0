/*
 * Singleton factory handing out the LocalStorageServiceImp object, so every call returns that same
 * instance.
 */
package com.quanerex.android.app_monitoring.setup.features.sampling

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp

internal object LocalStorageServiceProvider : () -> LocalStorageServiceImp {

    override fun invoke(): LocalStorageServiceImp = LocalStorageServiceImp
}
