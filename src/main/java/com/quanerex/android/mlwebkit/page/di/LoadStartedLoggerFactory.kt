/*
 * Constructs a LoadStartedLogger over the injected Logger2; PageInterceptorsFactory resolves it as
 * one of the page interceptors.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.loadstarted.LoadStartedLogger
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object LoadStartedLoggerFactory: Function1<DependencyResolver, LoadStartedLogger> {

    override fun invoke(dependencyResolver: DependencyResolver): LoadStartedLogger {
        // The resolver is cast to DependencyInjector so resolve can be called unqualified, and
        // another implementation throws ClassCastException.
        with(dependencyResolver as DependencyInjector) {
            return LoadStartedLogger(
                resolve(Logger2::class.java)
            )
        }
    }

}
