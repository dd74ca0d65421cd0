/*
 * Builds an AppenderProvider from the WebkitLoggerConfig held by the injector;
 * WebkitLoggerProvider resolves that provider when it constructs a WebkitLogger.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderProvider
import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig

internal object AppenderProviderFactory: Function1<DependencyResolver, AppenderProvider> {
    override fun invoke(dependencyResolver: DependencyResolver): AppenderProvider {
        // The resolver must really be a DependencyInjector, or this cast throws ClassCastException
        // before anything is resolved.
        with(dependencyResolver as DependencyInjector) {
            return AppenderProvider(
                resolve(WebkitLoggerConfig::class.java)
            )
        }
    }

}
