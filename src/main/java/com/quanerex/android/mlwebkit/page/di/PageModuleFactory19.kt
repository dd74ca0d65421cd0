/*
 * Binds the AuthMarker type to a MeliWebkitPageAuthenticator, so whoever resolves AuthMarker
 * through this factory receives that class, built anew on each call from two resolved
 * dependencies.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.auth.AuthMarker
import com.quanerex.android.mlwebkit.page.auth.MeliWebkitPageAuthenticator
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory19 : (DependencyResolver) -> AuthMarker {
    override fun invoke(resolver: DependencyResolver): AuthMarker {
        return MeliWebkitPageAuthenticator(
            resolver.resolve(),
            resolver.resolve()
        )
    }
}
