/*
 * Builds a new WebTitleLoadFinishedInterceptor on each invocation from the resolver's WebKitView,
 * PageUriHolder and MeliToolbar.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.core.WebKitView
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebTitleLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.uicomponents.toolbar.MeliToolbar

internal object WebTitleLoadFinishedInterceptorFactory :
    (DependencyResolver) -> WebTitleLoadFinishedInterceptor {
    override fun invoke(resolver: DependencyResolver): WebTitleLoadFinishedInterceptor {
        // The view is fetched through getOrNull, while PageUriHolder and MeliToolbar use resolve.
        // The single DependencyInjector cast on the first argument smart-casts resolver for both
        // later lookups.
        return WebTitleLoadFinishedInterceptor(
            (resolver as DependencyInjector).getOrNull(WebKitView::class.java),
            resolver.resolve(PageUriHolder::class.java),
            resolver.resolve(MeliToolbar::class.java)
        )
    }
}
