package com.quanerex.android.mlwebkit.page.config.extensions

import android.content.Context
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfigHolder
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors

/**
 * Configurable that stores app-wide interceptors and native actions in WebkitAppConfigHolder;
 * subclasses supply both through the abstract getters.
 */
abstract class WebkitAppExtensionConfigurator : Configurable {

    /**
     * Retrieves the initial setup for the configuration.
     *
     * Subclasses implement this to provide the interceptors applied to the app setup.
     *
     * @return The [WebkitPageInterceptors] object containing the initial setup configuration.
     */
    abstract fun getAppSetup(): WebkitPageInterceptors

    /**
     * Retrieves the list of extensions to be applied to the configuration.
     *
     * Subclasses implement this to provide the native actions applied to the app setup.
     *
     * @return A list of extension objects.
     */
    abstract fun getExtensions(): List<Any>

    /**
     * Applies the initial setup and the extensions to the app setup.
     *
     * @param context The application context used for configuration.
     */
    override fun configure(context: Context) {
        WebkitAppConfigHolder.instance.configure { with(it) {
            interceptors = getAppSetup()
            // getAppSetup runs before getExtensions, once each per configure call.
            nativeActions = getExtensions()
        } }
    }

    /**
     * Final, so every subclass reports the same priority, 7, and none can reorder itself.
     */
    final override fun getPriority(): Int = 7
}
