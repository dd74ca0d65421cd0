/*
 * Builds a new JsInterfaceInjector on each invocation from the resolver's WebKitView, Context and
 * z activity.
 */
package com.quanerex.android.mlwebkit.page.di

import android.content.Context
import androidx.fragment.app.FragmentActivity as z
import com.quanerex.android.mlwebkit.core.WebKitView
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.JsInterfaceInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object JsInterfaceInjectorFactory : (DependencyResolver) -> JsInterfaceInjector {
    override fun invoke(resolver: DependencyResolver): JsInterfaceInjector {
        // The view is the only dependency fetched through getOrNull; Context and z go through
        // resolve. The one cast on the first argument smart-casts resolver for those two later
        // calls.
        return JsInterfaceInjector(
            (resolver as DependencyInjector).getOrNull(WebKitView::class.java),
            resolver.resolve(Context::class.java),
            resolver.resolve(z::class.java)
        )
    }
}
