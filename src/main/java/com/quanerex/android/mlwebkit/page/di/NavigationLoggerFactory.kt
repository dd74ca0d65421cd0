/*
 * Constructs a NavigationLogger around the injected Logger2; PageInterceptorsFactory passes it as
 * the fifth argument of PageInterceptors.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.navigation.NavigationLogger
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object NavigationLoggerFactory: Function1<DependencyResolver, NavigationLogger> {

    override fun invoke(dependencyResolver: DependencyResolver): NavigationLogger {
        // Resolving requires the resolver to be a DependencyInjector, and the cast throws
        // ClassCastException if it is not.
        with(dependencyResolver as DependencyInjector) {
            return NavigationLogger(
                resolve(Logger2::class.java)
            )
        }
    }

}
