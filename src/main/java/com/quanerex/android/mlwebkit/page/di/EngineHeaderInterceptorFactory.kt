/*
 * Creates a new EngineHeaderInterceptor on every invocation and ignores the resolver, because the
 * constructor takes no arguments.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.EngineHeaderInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object EngineHeaderInterceptorFactory : (DependencyResolver) -> EngineHeaderInterceptor {
    override fun invoke(resolver: DependencyResolver): EngineHeaderInterceptor = EngineHeaderInterceptor()
}
