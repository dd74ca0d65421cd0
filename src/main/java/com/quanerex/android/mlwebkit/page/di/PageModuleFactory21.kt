/*
 * Hands out a new PageFeatureFlagChecker on each call; the checker's constructor takes no
 * arguments, so the resolver is not consulted.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object PageModuleFactory21 : (@JvmSuppressWildcards DependencyResolver) -> PageFeatureFlagChecker {
    override fun invoke(resolver: DependencyResolver): PageFeatureFlagChecker {
        return PageFeatureFlagChecker()
    }
}
