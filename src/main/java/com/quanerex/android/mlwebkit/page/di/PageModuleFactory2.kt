/*
 * Builds a UserAgentHeaderInterceptor from the WebKitView's original user agent.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.core.WebKitView
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.UserAgentHeaderInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.getOrNull

internal object PageModuleFactory2 : (@JvmSuppressWildcards DependencyResolver) -> UserAgentHeaderInterceptor {
    override fun invoke(resolver: DependencyResolver): UserAgentHeaderInterceptor {
        // If getOrNull yields null or originalUserAgent is null, orEmpty turns the value into an
        // empty string, so the interceptor always gets a non-null String.
        return UserAgentHeaderInterceptor(resolver.getOrNull<WebKitView>()?.originalUserAgent.orEmpty())
    }
}
