/*
 * Returns a new PageEmptyMarker on every call without using the resolver, since its constructor
 * takes no arguments.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.util.PageEmptyMarker
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object PageModuleFactory16: (@JvmSuppressWildcards DependencyResolver) -> PageEmptyMarker {
    override fun invoke(resolver: DependencyResolver): PageEmptyMarker =
        PageEmptyMarker()
}
