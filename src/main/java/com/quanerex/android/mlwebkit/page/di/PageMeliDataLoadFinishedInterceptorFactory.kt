/*
 * Builds a new PageMeliDataLoadFinishedInterceptor per invocation around the WebkitMelidataTracker
 * held by the resolver. The resolver must be a DependencyInjector, or the cast throws
 * ClassCastException before the tracker is looked up.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.PageMeliDataLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object PageMeliDataLoadFinishedInterceptorFactory :
    (DependencyResolver) -> PageMeliDataLoadFinishedInterceptor {
    override fun invoke(resolver: DependencyResolver): PageMeliDataLoadFinishedInterceptor {
        return PageMeliDataLoadFinishedInterceptor(
            (resolver as DependencyInjector).resolve(WebkitMelidataTracker::class.java)
        )
    }
}
