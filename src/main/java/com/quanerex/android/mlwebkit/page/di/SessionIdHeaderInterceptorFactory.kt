/*
 * Creates a new SessionIdHeaderInterceptor on each invocation and ignores the resolver, because
 * the constructor needs no arguments.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.SessionIdHeaderInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object SessionIdHeaderInterceptorFactory : (DependencyResolver) -> SessionIdHeaderInterceptor {
    override fun invoke(resolver: DependencyResolver): SessionIdHeaderInterceptor = SessionIdHeaderInterceptor()
}
