/*
 * Builds an AuthInterceptor from five dependencies in the resolver and returns it typed as a
 * ConfigInterceptor. It creates a new instance on each invocation. Because it implements
 * (DependencyResolver) -> ConfigInterceptor, it can be passed anywhere that factory function type
 * is expected.
 */
package com.quanerex.android.mlwebkit.page.di

import android.content.Context
import androidx.fragment.app.FragmentActivity as z
import com.quanerex.android.mlwebkit.page.auth.AuthInterceptor
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ConfigInterceptor
import com.quanerex.android.mlwebkit.page.ui.PageScreen
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object AuthInterceptorFactory : (DependencyResolver) -> ConfigInterceptor {
    override fun invoke(resolver: DependencyResolver): ConfigInterceptor {
        // The single cast on the first argument lets Kotlin smart-cast resolver for the later
        // lookups. A resolver that is not a DependencyInjector throws ClassCastException before
        // any dependency is resolved.
        return AuthInterceptor(
            (resolver as DependencyInjector).resolve(Context::class.java),
            resolver.resolve(z::class.java),
            resolver.resolve(Function0::class.java) as () -> Unit,
            resolver.resolve(PageScreen::class.java),
            resolver.resolve(NativeStateApi::class.java)
        )
    }
}
