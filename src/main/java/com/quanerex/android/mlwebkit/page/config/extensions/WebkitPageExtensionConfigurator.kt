package com.quanerex.android.mlwebkit.page.config.extensions

import android.content.Context
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfigHolder
import com.quanerex.android.mlwebkit.page.config.PageMatcher
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig

/**
 * Configurable that registers page-level interceptors and native actions, keyed by the value from
 * getErrorHandler.
 */
abstract class WebkitPageExtensionConfigurator : Configurable {

    /**
     * Retrieves the initial setup configuration for the page.
     *
     * Subclasses implement this to provide the [WebkitPageConfig] object whose interceptors
     * and native actions are applied to the page setup.
     *
     * @return The [WebkitPageConfig] object containing the initial configuration settings.
     */
    abstract fun getPageSetup(): WebkitPageConfig

    /**
     * Retrieves the matcher passed to the page setup.
     *
     * @return The matcher for the page setup.
     */
    abstract fun getErrorHandler(): PageMatcher

    /**
     * Applies the interceptors and native actions of [getPageSetup] to the page setup
     * of [WebkitAppConfigHolder].
     *
     * @param context The context used for configuration.
     */
    override fun configure(context: Context) {
        // getErrorHandler is evaluated once, before the block is applied.
        WebkitAppConfigHolder.pageSetup(getErrorHandler()) {
            it.interceptors = getPageSetup().interceptors
            // getPageSetup is called a second time here, so it must return consistent values on
            // each call.
            it.nativeActions = getPageSetup().nativeActions
        }
    }

    /**
     * Final, so every subclass reports the same priority, 7.
     */
    final override fun getPriority(): Int = 7
}
