package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.util.ImageUriBuilder
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger

internal object ImageUriBuilderFactory : (DependencyResolver) -> ImageUriBuilder {
    override fun invoke(dependencyResolver: DependencyResolver): ImageUriBuilder {
        // Throws ClassCastException if the resolver is not a DependencyInjector.
        val injector = dependencyResolver as DependencyInjector
        // The logger is the builder's only dependency.
        return ImageUriBuilder(
            logger = injector.resolve(WebkitLogger::class.java) as WebkitLogger
        )
    }
}
