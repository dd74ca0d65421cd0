/*
 * Supplies a fresh NativeVersionHeaderInterceptor on each call without consulting the resolver,
 * matching the (DependencyResolver) -> T factory shape.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.NativeVersionHeaderInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object NativeVersionHeaderInterceptorFactory :
    (DependencyResolver) -> NativeVersionHeaderInterceptor {
    override fun invoke(resolver: DependencyResolver): NativeVersionHeaderInterceptor = NativeVersionHeaderInterceptor()
}
