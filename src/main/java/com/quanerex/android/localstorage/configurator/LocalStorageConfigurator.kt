/*
 * Runs local storage setup as a configuration step: configure hands the optional team catalogs,
 * default key-value and file storage factories built from the given context, and the login check
 * to StorageInitializer.initialize.
 */
package com.quanerex.android.localstorage.configurator

import android.content.Context
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.local.storage.catalog.TeamCatalog
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory
import com.quanerex.android.local.storage.provider.StorageInitializer

class LocalStorageConfigurator @JvmOverloads constructor(
    private val catalogs: List<TeamCatalog>? = null,
    private val isUserLogged: () -> Boolean = { false }
) : Configurable {

    override fun configure(context: Context) {
        // The check is wrapped in a new lambda, so the supplied function is called each time the
        // initializer asks rather than once here.
        StorageInitializer.initialize(
            context,
            catalogs,
            DefaultKvsStorageFactory(context),
            DefaultFileStorageFactory(context),
            { isUserLogged() }
        )
    }

    override fun getPriority(): Int = 1
}
