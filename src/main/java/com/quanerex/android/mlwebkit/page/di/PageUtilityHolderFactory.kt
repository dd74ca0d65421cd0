/*
 * Returns a new PageUtilityHolder on every invocation. It takes no dependencies, so the resolver
 * is never consulted.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.util.PageUtilityHolder
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object PageUtilityHolderFactory : (DependencyResolver) -> PageUtilityHolder {
    override fun invoke(dependencyResolver: DependencyResolver): PageUtilityHolder = PageUtilityHolder()
}
