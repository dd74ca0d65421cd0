/*
 * Builds a new CustomPageNameHeaderInterceptor on every invocation, passing it the z activity,
 * where z is the FragmentActivity import alias.
 */
package com.quanerex.android.mlwebkit.page.di

import androidx.fragment.app.FragmentActivity as z
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.CustomPageNameHeaderInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

/**
 * Used to resolve [CustomPageNameHeaderInterceptor] with [z]
 */
internal object CustomPageNameHeaderInterceptorFactory : (DependencyResolver) -> CustomPageNameHeaderInterceptor {
    override fun invoke(resolver: DependencyResolver): CustomPageNameHeaderInterceptor {
        // Casting to DependencyInjector throws ClassCastException for any other resolver type, so
        // no interceptor is created in that case.
        return CustomPageNameHeaderInterceptor(
            (resolver as DependencyInjector).resolve(z::class.java)
        )
    }
}
