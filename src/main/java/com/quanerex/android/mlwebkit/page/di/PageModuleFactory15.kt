/*
 * Provides the PageUriHolder for a page, seeded with a Uri that the resolver may not have.
 */
package com.quanerex.android.mlwebkit.page.di

import android.net.Uri
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.getOrNull

internal object PageModuleFactory15 : (@JvmSuppressWildcards DependencyResolver) -> PageUriHolder {
    override fun invoke(resolver: DependencyResolver): PageUriHolder {
        // The explicit Uri? type drives getOrNull's lookup, and a null result is passed straight
        // into PageUriHolder.
        val originalUri: Uri? = resolver.getOrNull()
        return PageUriHolder(originalUri)
    }
}
