/*
 * Builds an ErrorPageLoadFinishedInterceptor from three resolved dependencies, filled in
 * constructor order with each resolve() taking its type from its parameter; the factory keeps no
 * state, so every invoke returns a new interceptor.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.ErrorPageLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory14 : (DependencyResolver) -> ErrorPageLoadFinishedInterceptor {
    override fun invoke(resolver: DependencyResolver): ErrorPageLoadFinishedInterceptor {
        return ErrorPageLoadFinishedInterceptor(
            resolver.resolve(),
            resolver.resolve(),
            resolver.resolve()
        )
    }
}
