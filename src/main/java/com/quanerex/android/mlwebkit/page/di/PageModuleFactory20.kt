package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.tracker.identifier.WebkitTrackId
import java.util.UUID

/**
 * Ignores the resolver: every page gets its own random track identifier.
 */
internal object PageModuleFactory20 : (@JvmSuppressWildcards DependencyResolver) -> WebkitTrackId {
    override fun invoke(resolver: DependencyResolver): WebkitTrackId {
        // The track identifier is the value held by the melidata delegate
        return WebkitTrackId(UUID.randomUUID().toString())
    }
}
