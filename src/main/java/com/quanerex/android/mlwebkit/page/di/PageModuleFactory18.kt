/*
 * Builds an InternalDeeplinksManager from one resolved dependency whose type is inferred from the
 * manager's constructor; the object holds no state, so each invoke yields a fresh manager.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory18 : (@JvmSuppressWildcards DependencyResolver) -> InternalDeeplinksManager {
    override fun invoke(resolver: DependencyResolver): InternalDeeplinksManager {
        return InternalDeeplinksManager(resolver.resolve())
    }
}
