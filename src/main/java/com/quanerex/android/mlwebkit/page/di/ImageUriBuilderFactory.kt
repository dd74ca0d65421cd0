/*
 * Supplies an ImageUriBuilder wired to the Logger2 taken from the resolver.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.util.ImageUriBuilder
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object ImageUriBuilderFactory : (DependencyResolver) -> ImageUriBuilder {
    override fun invoke(dependencyResolver: DependencyResolver): ImageUriBuilder {
        // The resolver must be a DependencyInjector or this cast throws ClassCastException. A null
        // Logger2 from resolve fails the non-null cast below.
        val injector = dependencyResolver as DependencyInjector
        return ImageUriBuilder(
            injector.resolve(Logger2::class.java) as Logger2
        )
    }
}
