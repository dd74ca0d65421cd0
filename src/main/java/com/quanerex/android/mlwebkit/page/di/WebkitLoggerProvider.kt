/*
 * Builds a WebkitLogger from the AppenderProvider that AppenderProviderFactory produces and
 * returns it typed as Logger2, the type the other factories here resolve.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderProvider
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger

internal object WebkitLoggerProvider: Function1<DependencyResolver, Logger2> {
    override fun invoke(dependencyResolver: DependencyResolver): Logger2 {
        // The cast to DependencyInjector throws ClassCastException for any other resolver type, so
        // the AppenderProvider is never requested in that case.
        with(dependencyResolver as DependencyInjector) {
            return WebkitLogger(
                resolve(AppenderProvider::class.java)
            )
        }
    }
}
