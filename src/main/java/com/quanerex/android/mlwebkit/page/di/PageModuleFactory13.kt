/*
 * Creates an AuthenticationBeforeLoadUrlInterceptor whose two constructor arguments are both
 * looked up through the resolver, each typed by the parameter it fills; every call produces a new
 * interceptor.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.AuthenticationBeforeLoadUrlInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory13 : (DependencyResolver) -> AuthenticationBeforeLoadUrlInterceptor {
    override fun invoke(resolver: DependencyResolver): AuthenticationBeforeLoadUrlInterceptor {
        return AuthenticationBeforeLoadUrlInterceptor(
            resolver.resolve(),
            resolver.resolve()
        )
    }
}
