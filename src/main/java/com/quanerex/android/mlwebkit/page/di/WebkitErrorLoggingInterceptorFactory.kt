/*
 * Builds the WebkitErrorLoggingInterceptor that PageInterceptorsFactory passes last to
 * PageInterceptors, supplying it with the injected Logger2.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.error.WebkitErrorLoggingInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object WebkitErrorLoggingInterceptorFactory: Function1<DependencyResolver, WebkitErrorLoggingInterceptor> {

    override fun invoke(dependencyResolver: DependencyResolver): WebkitErrorLoggingInterceptor {
        // Casting to DependencyInjector is what makes the unqualified resolve call compile, and a
        // different resolver throws ClassCastException at runtime.
        with(dependencyResolver as DependencyInjector) {
            return WebkitErrorLoggingInterceptor(
                resolve(Logger2::class.java)
            )
        }
    }

}
