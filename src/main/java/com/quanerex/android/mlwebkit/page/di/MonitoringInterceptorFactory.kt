/*
 * Creates a new MonitoringInterceptor per invocation and leaves the resolver unused, because the
 * constructor takes no parameters.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.monitoring.MonitoringInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object MonitoringInterceptorFactory : (DependencyResolver) -> MonitoringInterceptor {
    override fun invoke(resolver: DependencyResolver): MonitoringInterceptor = MonitoringInterceptor()
}
