/*
 * Builds a LoadingModeInterceptor from a DependencyResolver, creating a fresh instance on every
 * invoke call.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingModeInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory1 : (@JvmSuppressWildcards DependencyResolver) -> LoadingModeInterceptor {
    override fun invoke(resolver: DependencyResolver): LoadingModeInterceptor {
        // Each resolve() call takes its type from the constructor parameter it fills, in order.
        return LoadingModeInterceptor(
            resolver.resolve(),
            resolver.resolve()
        )
    }
}
