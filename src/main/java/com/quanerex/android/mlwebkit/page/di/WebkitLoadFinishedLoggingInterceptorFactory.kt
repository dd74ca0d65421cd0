/*
 * Creates a WebkitLoadFinishedLoggingInterceptor over the injected Logger2;
 * PageInterceptorsFactory resolves it as the sixth argument of PageInterceptors, just before the
 * error interceptor.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebkitLoadFinishedLoggingInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object WebkitLoadFinishedLoggingInterceptorFactory: Function1<DependencyResolver, WebkitLoadFinishedLoggingInterceptor> {

    override fun invoke(dependencyResolver: DependencyResolver): WebkitLoadFinishedLoggingInterceptor {
        // A resolver that is not a DependencyInjector fails at this cast with ClassCastException,
        // before Logger2 is resolved.
        with(dependencyResolver as DependencyInjector) {
            return WebkitLoadFinishedLoggingInterceptor(
                resolve(Logger2::class.java)
            )
        }
    }

}
