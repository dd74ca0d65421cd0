/*
 * Creates a PageDeeplinksInitializer from two dependencies taken from the resolver, each inferred
 * from the constructor parameter it fills; no instance is cached, so every call builds a new one.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.ui.PageDeeplinksInitializer
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory17 : (@JvmSuppressWildcards DependencyResolver) -> PageDeeplinksInitializer {
    override fun invoke(resolver: DependencyResolver): PageDeeplinksInitializer {
        return PageDeeplinksInitializer(
            resolver.resolve(),
            resolver.resolve()
        )
    }
}
