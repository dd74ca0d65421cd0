/*
 * Creates a LandingHeaderInterceptor that needs no dependencies, so the resolver goes unused and
 * every invocation returns a new instance.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LandingHeaderInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object LandingHeaderInterceptorFactory : (DependencyResolver) -> LandingHeaderInterceptor {
    override fun invoke(dependencyResolver: DependencyResolver): LandingHeaderInterceptor = LandingHeaderInterceptor()
}
