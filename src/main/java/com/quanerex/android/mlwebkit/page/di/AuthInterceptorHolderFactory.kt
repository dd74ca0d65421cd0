/*
 * Wraps the ConfigInterceptor that the resolver currently holds in a new AuthInterceptorHolder on
 * each call. The holder never builds the interceptor itself, so a ConfigInterceptor must already
 * be resolvable.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.auth.AuthInterceptorHolder
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ConfigInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object AuthInterceptorHolderFactory : (DependencyResolver) -> AuthInterceptorHolder {
    override fun invoke(resolver: DependencyResolver): AuthInterceptorHolder {
        return AuthInterceptorHolder(
            (resolver as DependencyInjector).resolve(ConfigInterceptor::class.java)
        )
    }
}
