/*
 * Wraps the injected Logger2 in a LoadingUrlLogInterceptor, the interceptor that
 * PageInterceptorsFactory passes as the second argument of PageInterceptors.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingUrlLogInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object LoadingUrlLogInterceptorFactory: Function1<DependencyResolver, LoadingUrlLogInterceptor> {

    override fun invoke(dependencyResolver: DependencyResolver): LoadingUrlLogInterceptor {
        // A DependencyInjector is required at runtime, and the cast throws ClassCastException
        // otherwise.
        with(dependencyResolver as DependencyInjector) {
            return LoadingUrlLogInterceptor(
                resolve(Logger2::class.java)
            )
        }
    }

}
